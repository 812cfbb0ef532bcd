/*
 * Plain mutable holder of sixteen string fields for one listed item: a main entry made of date,
 * link, title, description and image address, plus separate groups for an event, videos and an
 * organisation. It has no validation or behaviour. Every field starts as null, and each setter
 * stores its argument as given, null included. ArticleFragment creates one of these per scraped
 * page block and fills only the image address, title, link and date, so the other getters return
 * null for those items.
 */
package com.obtetro.karate.kiokushin.dto;

public class KyokushinArticleDTO {

    /**
     * Main entry fields. In the article screen, date and title hold the scraped text, while link
     * and imgUrl hold the base address with the scraped path appended.
     */
    private String date;
    private String link;
    private String title;
    private String description;
    private String imgUrl;

    /**
     * Event group: an image address, a link and a title, kept apart from the main entry fields.
     */
    private String iventImageLink;
    private String iventLink;
    private String iventTitle;

    /**
     * Video group, in which one image and one title sit beside two separate link fields.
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
     * Organisation group, declared between methods but an ordinary instance field like the rest;
     * organisationsDate is kept as text and never parsed here.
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
     * The parameter name differs from the field it writes. There is no videoLink field, so this
     * setter is the only way to set shotokanVideoLink.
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
