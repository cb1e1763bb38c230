// Stand-in for the short-play SDK's ShortPlay model: the fields the detail module reads and
// createFromJSON, which builds the project's own Episode for each entry of "episodes".
package com.bytedance.sdk.shortplay.api;

import com.bytedance.sdk.shortplay.detail.Episode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ShortPlay {
    public long id;
    public String title;
    public int total;
    public int progressState;
    public String coverImage;
    public String language;
    public boolean isCollected;
    public int totalCollectCount;
    public List<ShortPlayCategory> categories = new ArrayList<>();
    public List<Episode> episodes = new ArrayList<>();

    public static class ShortPlayCategory {
        public long id;
        public String name;
    }

    public static ShortPlay createFromJSON(String country, JSONObject json, long urlExpireTime) throws JSONException {
        ShortPlay play = new ShortPlay();
        play.id = json.getLong("id");
        play.title = json.optString("title");
        play.total = json.optInt("total");
        play.progressState = json.optInt("progress_state");
        play.coverImage = json.optString("cover_image");
        play.language = json.optString("language");
        JSONArray categories = json.optJSONArray("categories");
        for (int i = 0; categories != null && i < categories.length(); i++) {
            ShortPlayCategory category = new ShortPlayCategory();
            category.id = categories.getJSONObject(i).optLong("id");
            category.name = categories.getJSONObject(i).optString("name");
            play.categories.add(category);
        }
        JSONArray episodes = json.optJSONArray("episodes");
        for (int i = 0; episodes != null && i < episodes.length(); i++) {
            play.episodes.add(new Episode(play, episodes.getJSONObject(i), country, urlExpireTime));
        }
        return play;
    }
}
