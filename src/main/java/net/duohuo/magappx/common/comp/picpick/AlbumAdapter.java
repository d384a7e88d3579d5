/*
 * Fills one album row of the picture picker with the album's name, its photo count in parentheses
 * and a cover image loaded by the album itself.
 */
package net.duohuo.magappx.common.comp.picpick;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.dataview.model.AlbumnInfo;

public class AlbumAdapter extends PickPicAdapter<AlbumnInfo> {


    public AlbumAdapter(Context context) {
        super(context, R.layout.picpick_album_item);
    }

    @Override
    public void bindView(View itemV, int position, AlbumnInfo item) {
        TextView nameV = (TextView)itemV.findViewById(net.duohuo.core.R.id.title);
        nameV.setText(item.getName());
        TextView countV = (TextView)itemV.findViewById(R.id.count);
        // The count is the size of the album's picture list, so an album of 12 photos shows
        // "(12)".
        countV.setText("("+item.getPics().size()+ ")");
        ImageView image = (ImageView)itemV.findViewById(R.id.pic);
        // Rows are reused for other albums, so the old picture is cleared before getBitmap
        // supplies this album's image.
        image.setImageBitmap(null);
        item.getBitmap(image);
    }

}
