package com.alrara.mydream11.bean;

import java.util.List;

/**
 * The server's {code, msg, data} envelope when data is a JSON array. ResponseObserver hands the
 * whole envelope on, and callers read the list with getData(); it is null when the server sent
 * none.
 */
public class JsonListResult<T> extends BaseRespModel {

    public List<T> data;

    public List<T> getData() {
        return data;
    }
}
