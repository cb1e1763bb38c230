// Stand-in for DataEye's DataEyeAnalyticsSDK (cn.dataeye.android, not served by Maven Central):
// sends nothing, and keeps what the app reports so a test can read it:
//   tracked         one Event(name, properties) per track() call, in order
//   userProperties  the properties of each user_set() call, in order
// flush() has nothing to send.
package cn.dataeye.android;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DataEyeAnalyticsSDK {
    public static final class Event {
        public final String name;
        public final JSONObject properties;

        Event(String name, JSONObject properties) {
            this.name = name;
            this.properties = properties;
        }
    }

    public final List<Event> tracked = new CopyOnWriteArrayList<>();
    public final List<JSONObject> userProperties = new CopyOnWriteArrayList<>();

    public void track(String eventName, JSONObject properties) {
        tracked.add(new Event(eventName, properties));
    }

    public void flush() {
    }

    public void user_set(JSONObject properties) {
        userProperties.add(properties);
    }
}
