// Stand-in for share_plus's share state: the activity result listener of the share in progress.
package sharing;

import share.ShareActivityResultListener;

public class ShareContext {
    public ShareActivityResultListener listener;
}
