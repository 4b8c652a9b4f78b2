/*
 * Carries one video id from a tapped row to EventBus subscribers.
 */
package com.view.videobuzz;

public class QueryEvent {
    public String videoId;
    public QueryEvent(String videoId){
        this.videoId = videoId;
    }
}
