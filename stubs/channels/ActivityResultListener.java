// Stand-in for the Flutter embedding's listener of activity results: true claims the request code.
package channels;

import android.content.Intent;

public interface ActivityResultListener {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
