/*
 * Empty marker interface whose use is limited to this library.
 */
package pay.internal.marker;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface PayMarker {
}
