/*
 * Plain mutable holder for one scraped entry. Each user fills only its own group of fields, such
 * as the four organisations fields, and leaves the rest null. Every getter returns exactly what
 * its setter stored, with no validation, copying or default values.
 */
package com.obtetro.karate.main;

/**
 * There is no constructor beyond the default one, so every field starts as null until a setter
 * runs.
 */
public class NewsDTO {
    //поля класса
    private String link, title, description, imgUrl, date, shotokanVideoLink, videoImageLink, videoTitle, iventLink,
            iventImageLink, iventTitle, organisationsImgUrl, organisationsTitle, organisationsLink, organisationsDate, kyokushinVideoLink;
    //геттеры и сеттеры

    public String getKyokushinVideoLink() {
        // The organisations list never sets this field, so it is null for those items.
        return kyokushinVideoLink;
    }

    public void setKyokushinVideoLink(String kyokushinVideoLink) {
        this.kyokushinVideoLink = kyokushinVideoLink;
    }

    /**
     * When filled by the organisations list, this is the host prefix joined with the scraped logo
     * path.
     */
    public String getOrganisationsImgUrl() {
        return organisationsImgUrl;
    }

    public void setOrganisationsImgUrl(String organisationsImgUrl) {
        this.organisationsImgUrl = organisationsImgUrl;
    }

    public String getOrganisationsTitle() {
        return organisationsTitle;
    }

    public void setOrganisationsTitle(String organisationsTitle) {
        this.organisationsTitle = organisationsTitle;
    }

    public String getOrganisationsLink() {
        return organisationsLink;
    }

    public void setOrganisationsLink(String organisationsLink) {
        this.organisationsLink = organisationsLink;
    }

    public String getOrganisationsDate() {
        return organisationsDate;
    }

    /**
     * For organisation rows this receives the text of the block's progress-org element.
     */
    public void setOrganisationsDate(String organisationsDate) {
        this.organisationsDate = organisationsDate;
    }

    public String getIventLink() {
        return iventLink;
    }

    public void setIventLink(String iventLink) {
        this.iventLink = iventLink;
    }

    public String getIventImageLink() {
        return iventImageLink;
    }

    public void setIventImageLink(String iventImageLink) {
        this.iventImageLink = iventImageLink;
    }

    public String getIventTitle() {
        return iventTitle;
    }

    public void setIventTitle(String iventTitle) {
        this.iventTitle = iventTitle;
    }

    public String getShotokanVideoLink() {
        return shotokanVideoLink;
    }

    /**
     * The parameter is named videoLink, but the value is stored in shotokanVideoLink.
     */
    public void setShotokanVideoLink(String videoLink) {
        this.shotokanVideoLink = videoLink;
    }

    public String getVideoImageLink() {
        return videoImageLink;
    }

    public void setVideoImageLink(String videoImageLink) {
        this.videoImageLink = videoImageLink;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getDate() {
        // This date field is separate from organisationsDate, so the organisations list leaves it
        // null.
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
