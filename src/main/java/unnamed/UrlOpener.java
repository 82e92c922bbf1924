/*
 * Opens a URL by starting an ACTION_VIEW activity from the held context.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class UrlOpener {
   public final Context context;

   public UrlOpener(Context context) {
      this.context = context;
   }

   public final void openUrl(String url) {
      try {
         Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
         this.context.startActivity(intent);
      } catch (ActivityNotFoundException e) {
         // A missing handler surfaces as IllegalArgumentException naming the URL, with the
         // original exception kept as the cause.
         throw new IllegalArgumentException("Can't open " + url + ".", e);
      }
   }
}
