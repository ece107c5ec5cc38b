/*
 * Opens a pressed document row in an outside viewer. The row's value is URL-encoded as a file
 * name, joined to the "dokumanlar" path by AppUtils.buildUrl, and sent as an ACTION_VIEW intent
 * from the list activity. Clicks and long-press events do nothing.
 */
package listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.velroto.mobilapp.faydalilar.FaydaliLinklerListesiActivity;

import app.helpers.AppUtils;
import app.progress.TextPair;
import app.recycler.BaseItemAdapter;
import touch.select.RecyclerSelectionListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * A document row opens the document from the server's "dokumanlar" folder in an app that shows it.
 */
public final class DocumentTouchListener extends RecyclerSelectionListener {
    private final FaydaliLinklerListesiActivity activity;

    public DocumentTouchListener(FaydaliLinklerListesiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemPressed(BaseItemAdapter adapter, View view, int position) {
        TextPair document = (TextPair) adapter.getItem(position);
        try {
            // URLEncoder writes spaces as "+" in form style; replacing them with "%20" keeps a
            // valid path segment, e.g. "ders notu.pdf" becomes "ders%20notu.pdf".
            String file = URLEncoder.encode(document.value, "UTF-8").replace("+", "%20");
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppUtils.instance.buildUrl("dokumanlar", file))));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onItemClicked(BaseItemAdapter adapter, int position) {
    }

    @Override
    public void onLongPressStart() {
    }

    @Override
    public void onNoItemLongPress() {
    }
}
