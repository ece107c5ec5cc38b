/*
 * Lists incoming messages fetched from the server in a RecyclerView, using the adapter's empty
 * view to show loading, retry and no-records states. onCreate builds the adapter and two
 * placeholder views, then calls loadMessages. That method posts the member's token and uid and
 * fills the adapter from the reply. The retry view's button calls loadMessages again, but only
 * when checkInternetWithToast passes.
 */
package com.velroto.mobilapp.aktiviteler;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MixedListAdapter;
import app.helpers.AppUtils;
import app.helpers.AppData;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velroto.mobilapp.MyApplication;
import com.velroto.mobilapp.R;
import com.velroto.mobilapp.uyelik.MembershipManager;
import com.velroto.mobilapp.veritabani.jsonModel.GelenMesajlarJSon;

import java.util.ArrayList;

import network.ApiRequest;

import callbacks.ResponseCallback;

public class GelenMesajlarActivity extends BaseActivity {
    public static final int loadMode = 0;
    public MixedListAdapter adapter;
    /**
     * Retry placeholder; its btnTamam button restarts loading.
     */
    public View emptyView;
    public View loadingView;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    /**
     * The loading view shows until a reply arrives. With no network, the retry view is shown and
     * no request is made; a failed request shows it too.
     */
    public final void loadMessages() {
        // Set before the network check so the spinner stays up while a request is in flight.
        this.adapter.setEmptyView(this.loadingView);
        if (!AppUtils.instance.isNetworkAvailable()) {
            this.adapter.setEmptyView(emptyView);
        } else {
            // Sends os, token and uid; the uid is appended to an empty string so it is stored as a
            // string.
            ApiRequest.ApiRequestBuilder<GelenMesajlarJSon> builder = new ApiRequest.ApiRequestBuilder<>(AppData.INCOMING_MESSAGES_URL);
            builder.params.put("os", "android");
            builder.params.put("token", MembershipManager.getInstance().getUidToken());
            builder.params.put("uid", MembershipManager.getInstance().getMemberUid() + "");
            builder.priority = 3;
            new ApiRequest<>(builder).execute(GelenMesajlarJSon.class, new ResponseCallback() {
                @Override
                public final void onFailure() {
                    GelenMesajlarActivity.this.adapter.setEmptyView(emptyView);
                }

                @Override
                public final void onSuccess(Object obj) {
                    GelenMesajlarJSon gelenMesajlarJSon = (GelenMesajlarJSon) obj;
                    // Only a durum of 1 counts as success; any other value shows the server's
                    // mesaj as a toast.
                    if (gelenMesajlarJSon.durum == 1) {
                        if (gelenMesajlarJSon.mesajlar.size() > 0) {
                            GelenMesajlarActivity.this.adapter.setNewData(gelenMesajlarJSon.mesajlar);
                        } else {
                            // An empty list clears old rows and swaps in the no-records layout,
                            // inflated against the RecyclerView but not attached to it.
                            GelenMesajlarActivity.this.adapter.setNewData(new ArrayList());
                            GelenMesajlarActivity.this.adapter.setEmptyView(GelenMesajlarActivity.this.getLayoutInflater().inflate(R.layout.kayityok_empty, GelenMesajlarActivity.this.recyclerView, false));
                        }
                    } else {
                        Toast.makeText(MyApplication.instance, gelenMesajlarJSon.mesaj, Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gelen_mesajlar);
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The adapter starts with no rows, so the first thing visible is whichever empty view
        // loadMessages sets.
        this.adapter = new MixedListAdapter(new ArrayList(), 0);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        this.recyclerView.setAdapter(this.adapter);
        // Inflated against the RecyclerView's parent so its layout parameters resolve, but not
        // attached there.
        this.loadingView = getLayoutInflater().inflate(R.layout.empty_progressbar, (ViewGroup) this.recyclerView.getParent(), false);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; gravity 1 centres horizontally. Both
        // placeholders share this one params object.
        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(-1, -2);
        layout.gravity = 1;
        this.loadingView.setLayoutParams(layout);
        this.emptyView = getLayoutInflater().inflate(R.layout.empty_hazirlaniyor_netyok, (ViewGroup) this.recyclerView.getParent(), false);
        this.emptyView.setLayoutParams(layout);
        this.emptyView.findViewById(R.id.btnTamam).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The retry only proceeds if the connectivity check passes; that check shows its
                // own toast.
                if (AppUtils.instance.checkInternetWithToast()) {
                    GelenMesajlarActivity.this.loadMessages();
                }
            }
        });
        // Runs after emptyView and loadingView exist, because loadMessages puts one of them on the
        // adapter.
        loadMessages();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        return true;
    }
}
