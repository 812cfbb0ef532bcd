/*
 * Plain mutable holder of sixteen string fields, the same set the article and news DTOs carry,
 * though declared in a slightly different order. It groups a main entry (date, link, title,
 * description, image address) with event, video and organisation fields. Nothing is computed or
 * checked. Each field is null until its setter is called, and setters accept any value, null
 * included, overwriting the previous one. Getters hand back the stored reference unchanged.
 */
package com.obtetro.karate.kiokushin.dto;

public class KyokushinVideoDTO {

    /**
     * Main entry fields; date stays a raw string with no parsing or format rule.
     */
    private String date;
    private String link;
    private String title;
    private String description;
    private String imgUrl;

    /**
     * Event group: an image address, a link and a title.
     */
    private String iventImageLink;
    private String iventLink;
    private String iventTitle;

    /**
     * Video group, in which one image address and one title serve two separate link fields.
     */
    private String shotokanVideoLink;
    private String videoImageLink;
    private String videoTitle;
    private String kyokushinVideoLink;



    public String getKyokushinVideoLink() {
        return kyokushinVideoLink;
    }

    public void setKyokushinVideoLink(String kyokushinVideoLink) {
        this.kyokushinVideoLink = kyokushinVideoLink;
    }

    /**
     * Organisation group, declared after the first accessors but an ordinary instance field like
     * the others.
     */
    private String organisationsImgUrl;
    private String organisationsTitle;
    private String organisationsLink;
    private String organisationsDate;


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
     * Unlike the same setter in the article and news DTOs, the parameter name here matches the
     * field it writes.
     */
    public void setShotokanVideoLink(String shotokanVideoLink) {
        this.shotokanVideoLink = shotokanVideoLink;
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
