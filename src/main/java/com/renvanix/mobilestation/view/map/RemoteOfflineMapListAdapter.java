/*
 * Builds one list row per offline-map download item and picks the layout and the visible widgets
 * from the item's type and its sub-list flag. Item types 0 and 2 give city rows with a download
 * mark and a pack size, type 1 gives a province row that shows only its name and an expand button,
 * and any other type gives a group header. Each call inflates a new row, and every branch except
 * the province one ends at the shared text write at the bottom.
 */
package com.renvanix.mobilestation.view.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.renvelia.gps.offlinemap.bean.OfflineMapRemoteItemModel;
import com.renvanix.mobilestation.R;

import java.util.ArrayList;

public class RemoteOfflineMapListAdapter extends ArrayAdapter<OfflineMapRemoteItemModel> {

	private final Context context;
	/**
	 * The same list is passed to the superclass, so each get(position) here reads the item the
	 * adapter counts at that position.
	 */
	private final ArrayList<OfflineMapRemoteItemModel> remoteListInfo;

	public RemoteOfflineMapListAdapter(Context context, ArrayList<OfflineMapRemoteItemModel> remoteListInfo) {
		super(context, R.layout.offline_map_item, remoteListInfo);
		this.context = context;
		this.remoteListInfo = remoteListInfo;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		TextView txvPackSize;
		String strPackSize = "";
        // convertView is never reused, so each call inflates and fills a new row.
        View rowView = null;
		// item types 0 and 2 are downloadable city rows, 1 is an expandable province row
		if (remoteListInfo.get(position).getItemType() == 0 ||
				remoteListInfo.get(position).getItemType() == 2) {
			// Sub-list items use the subitem layout and its subitem_ ids, while top-level city
			// rows use offline_map_item ids. Both fill the same fields in the same way.
			if (remoteListInfo.get(position).isInSubList()) {
				rowView = inflater.inflate(R.layout.offline_map_subitem, parent, false);
				TextView txvItemTitle = (TextView) rowView.findViewById(R.id.subitem_header);
				txvItemTitle.setText(remoteListInfo.get(position).getCityName());
				TextView txvDownloadStatus = (TextView) rowView.findViewById(R.id.subitem_download_status);
				Button btnDownloadable = (Button) rowView.findViewById(R.id.subitem_btn_downloadable);
				// Any nonzero download status counts as downloaded: the status shows the
				// downloaded string in brackets and the button gets the false icon. Only 0 leaves
				// the label empty and uses the true icon.
				if (remoteListInfo.get(position).getDownloadStatus() != 0) {
					txvDownloadStatus.setText("(" + context.getResources().getString(R.string.som_btn_downloaded) + ")");
					btnDownloadable.setBackgroundResource(R.drawable.ic_downloadable_false);
				} else {
					txvDownloadStatus.setText("");
					btnDownloadable.setBackgroundResource(R.drawable.ic_downloadable_true);
				}
				// Only the target view and its text are picked here; the text is written by the
				// shared setText at the end.
				txvPackSize = (TextView) rowView.findViewById(R.id.subitem_map_pack_size);
				strPackSize = remoteListInfo.get(position).getPackSize();
			} else {
				rowView = inflater.inflate(R.layout.offline_map_item, parent, false);
				TextView txvItemTitle = (TextView) rowView.findViewById(R.id.header);
				txvItemTitle.setText(remoteListInfo.get(position).getCityName());
				TextView txvDownloadStatus = (TextView) rowView.findViewById(R.id.download_status);
				Button btnDownloadable = (Button) rowView.findViewById(R.id.btn_downloadable);
				if (remoteListInfo.get(position).getDownloadStatus() != 0) {
					txvDownloadStatus.setText("(" + context.getResources().getString(R.string.som_btn_downloaded) + ")");
					btnDownloadable.setBackgroundResource(R.drawable.ic_downloadable_false);
				} else {
					txvDownloadStatus.setText("");
					btnDownloadable.setBackgroundResource(R.drawable.ic_downloadable_true);
				}
				txvPackSize = (TextView) rowView.findViewById(R.id.map_pack_size);
				strPackSize = remoteListInfo.get(position).getPackSize();
			}
		} else if (remoteListInfo.get(position).getItemType() == 1) {
			rowView = inflater.inflate(R.layout.offline_map_item, parent, false);
			TextView txvItemTitle = (TextView) rowView.findViewById(R.id.header);
			txvItemTitle.setText(remoteListInfo.get(position).getCityName());
			TextView txvDownloadStatus = (TextView) rowView.findViewById(R.id.download_status);
			Button btnDownloadable = (Button) rowView.findViewById(R.id.btn_downloadable);
			// Province rows hide the status, the download button and the size and show the expand
			// button. The early return skips the shared setText, so no pack size is written.
			txvDownloadStatus.setVisibility(View.GONE);
			btnDownloadable.setVisibility(View.GONE);
			Button btnExpand = (Button) rowView.findViewById(R.id.btn_expand);
			txvPackSize = (TextView) rowView.findViewById(R.id.map_pack_size);
			txvPackSize.setVisibility(View.GONE);
			btnExpand.setVisibility(View.VISIBLE);
			return rowView;
		} else {
			// Any other type, for example 3 or -1, becomes a group header. The header TextView
			// also serves as txvPackSize, so the final setText writes the city name into it.
			rowView = inflater.inflate(R.layout.offline_map_group_header_item, parent, false);
			TextView txvDownloadStatus = (TextView) rowView.findViewById(R.id.group_header);
			txvPackSize = txvDownloadStatus;
			strPackSize = remoteListInfo.get(position).getCityName();
		}
		txvPackSize.setText(strPackSize);

		return rowView;
	}
}
