/*
 * Declares the Tinker shell Application, which hands its lifecycle to CricBoss11ApplicationLike,
 * loaded by TinkerLoader, with the load-verify flag set to false.
 */
package com.alrara.mydream11;

import com.tencent.tinker.loader.app.TinkerApplication;

public class CricBoss11Application extends TinkerApplication {
    public CricBoss11Application() {
        super(
                15,
                "com.alrara.mydream11.CricBoss11ApplicationLike",
                "com.tencent.tinker.loader.TinkerLoader",
                false
        );
    }
}
