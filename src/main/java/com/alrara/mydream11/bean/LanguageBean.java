/*
 * Describes one selectable language entry with a resource id, a display name, a language string
 * and a selected flag.
 */
package com.alrara.mydream11.bean;

public class LanguageBean {
    public int resId;
    public String name;

    public String spLanguage;
    /**
     * Defaults to false; setting it on one entry does not clear it on any other entry.
     */
    public boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getSpLanguage() {
        return spLanguage;
    }

    public void setSpLanguage(String spLanguage) {
        this.spLanguage = spLanguage;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
