/*
 * Plain mutable holder with the same sixteen string fields as the article and video DTOs: a main
 * entry (date, link, title, description, image address) plus event, video and organisation groups.
 * There is no logic. Fields default to null, and setters store whatever they receive. NewsFragment
 * builds one per scraped news block and sets only image address, title, link and date, so
 * description and every grouped field stay null for those items.
 */
package com.obtetro.karate.kiokushin.dto;

public class KyokushinNewsDTO {

    /**
     * Main entry fields. NewsFragment stores the scraped date and title text here, and stores link
     * and imgUrl as the base address followed by the page's relative path.
     */
    private String date;
    private String link;
    private String title;
    private String description;
    private String imgUrl;

    /**
     * Event group, separate from the main entry; nothing in the news screen writes it.
     */
    private String iventImageLink;
    private String iventLink;
    private String iventTitle;

    /**
     * Video group, in which a single image and title are shared by two link fields.
     */
    private String videoImageLink;
    private String shotokanVideoLink;
    private String videoTitle;
    private String kyokushinVideoLink;



    public String getKyokushinVideoLink() {
        return kyokushinVideoLink;
    }

    public void setKyokushinVideoLink(String kyokushinVideoLink) {
        this.kyokushinVideoLink = kyokushinVideoLink;
    }

    /**
     * Organisation group, declared among the methods but an ordinary instance field. The date is
     * held as a string, with no format enforced.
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
     * The argument is named videoLink but lands in shotokanVideoLink; no field called videoLink
     * exists.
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
