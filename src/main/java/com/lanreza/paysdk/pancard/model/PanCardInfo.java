package com.lanreza.paysdk.pancard.model;

/**
 * The PAN card data the user entered in the upload screen, handed to the host (PanCardCallback)
 * and, as JSON, to H5 pages. Field names are the JSON keys.
 */
public class PanCardInfo {
    public String pancard_id;
    public String first_name;
    public String middle_name;
    public String last_name;
    public String realname;
    public String pancard;
    public String birthday;
    public String pancard_area;

    public void setPancard_id(String pancard_id) {
        this.pancard_id = pancard_id;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setMiddle_name(String middle_name) {
        this.middle_name = middle_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setPancard(String pancard) {
        this.pancard = pancard;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setPancard_area(String pancard_area) {
        this.pancard_area = pancard_area;
    }
}
