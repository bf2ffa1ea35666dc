/*
 * Lets an entity carry a crawling flag, which CrawlLogic.setCrawlState writes on the local player.
 */
package com.obsavel;

public interface CrawlEntity {
    boolean kinetic$isCrawling();
    void kinetic$setCrawling(boolean crawling);
}
