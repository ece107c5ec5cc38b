/*
 * Binds a ranked student row: position number, name, score, and a profile image loaded with Glide
 * or a default icon. For users who are not teachers, it also shows a marker when dersyapildi or
 * tekraryapildi is 1.
 */
package app.adapter;

import android.widget.ImageView;

import com.velroto.mobilapp.MyApplication;
import com.velroto.mobilapp.R;
import com.velroto.mobilapp.uyelik.MembershipManager;
import com.velroto.mobilapp.veritabani.jsonModel.OgrenciJson;
import com.bumptech.glide.Glide;

import app.recycler.BaseItemAdapter;
import app.recycler.ItemViewHolder;

import java.util.List;

public final class StudentListAdapter extends BaseItemAdapter {


    public  boolean isTeacher;

    public StudentListAdapter(List<OgrenciJson> list) {
        super(R.layout.item_ogrenci, list);
        // Read once here, so a change of user type takes effect only in a new adapter.
        isTeacher = MembershipManager.getInstance().getUserType() == 1;
    }

    @Override
    public final void bindItem(final ItemViewHolder helper, final Object item) {

        final OgrenciJson  ogrenciJson = (OgrenciJson) item;

        int layoutPosition =  helper.getLayoutPosition();
        // Layout position 0 shows "1.".
        helper.setText(R.id.tvSira,  (layoutPosition + 1) + ".");


        helper.setText(R.id.tvAdi, ogrenciJson.adi);
        helper.setText(R.id.tvPuan, ogrenciJson.puan + "");

        // Hidden first so reused rows lose the marker, then shown again only where the non-teacher
        // condition holds.
        helper.setVisible(R.id.viewSesKaydiVar, false);

        if (!isTeacher) {
            helper.setVisible(R.id.viewSesKaydiVar, (ogrenciJson.dersyapildi == 1 || ogrenciJson.tekraryapildi== 1));
        }



        if (ogrenciJson.getResimUrl().length() > 0) {

            Glide.with(MyApplication.instance).load(ogrenciJson.getResimUrl()).dontAnimate().into((ImageView) helper.getView(R.id.profile_image));
        } else {
            helper.setImageResource(R.id.profile_image, R.drawable.ic_uyeprofil_48);
        }
    }


}
