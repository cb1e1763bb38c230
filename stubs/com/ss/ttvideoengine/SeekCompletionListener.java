// Stand-in for the VOD engine's seek completion listener.
package com.ss.ttvideoengine;

public interface SeekCompletionListener {
    void onCompletion(boolean success);
}
