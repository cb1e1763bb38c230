/*
 * Saved state for a suspended ImageLoader.executeRequest call. The fields hold the loader,
 * request, target, context and bitmap across suspension points, and label records where execution
 * resumes. invokeSuspend stores the delivered result and re-enters executeRequest with this
 * object.
 */
package app.imageloader;

import android.graphics.Bitmap;

import coroutine.ContinuationBase;

import tags.LoadRequest;
import tags.LoadTarget;

public final class BitmapLoadContinuation extends ContinuationBase {
    public ImageLoader loader;
    public LoadRequest request;
    public LoadTarget target;
    public RequestContext requestContext;
    public Bitmap bitmap;
    public Object result;
    public int label;
    public final ImageLoader owner;

    public BitmapLoadContinuation(ImageLoader owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this object as being resumed rather than newly passed in.
        this.label |= Integer.MIN_VALUE;
        return ImageLoader.executeRequest(this.owner, null, this);
    }
}
