package com.alrara.mydream11.bean;

/**
 * Where the file with every team of a contest can be downloaded.
 */
public class ContestBetsInfo extends JsonResult<ContestBetsInfo> {

    public String fileUrl;

    public String getFileUrl() {
        return fileUrl;
    }
}
