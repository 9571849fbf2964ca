/*
 * Lists the phone's paired Bluetooth devices by name and address, and returns the chosen address
 * to the calling activity as the "adr" extra with RESULT_OK. Each resume reloads the paired set.
 * If that set is empty, a dialog offers to open the system Bluetooth settings. On return from
 * settings the list is reloaded again, and the picker closes if nothing is paired.
 */
package com.renvelia.system.print;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.renvelia.cityexpress.R;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.widget.MessageDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 连接设备选择窗口
 *
 */
public class BluetoothDeviceActivity extends BaseAppTitleActivity {

	/**
	 * Backing list for the adapter, changed in place so notifyDataSetChanged shows the new rows;
	 * each map holds a "name" key and an "adr" key, which initData binds to the two text views of
	 * a row.
	 */
	private List<Map<String, Object>> devices = new ArrayList<Map<String, Object>>();
	private SimpleAdapter simpleAdapter;
	private ListView devicesListView;
	/**
	 * Request code for the system Bluetooth settings screen, matched again in onActivityResult.
	 */
	private final static int BLUETOOTH_SETTING = 2;
	private MessageDialog dialog;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_bluetooth_device;
	}

	@Override
	protected void initView() {
		devicesListView = (ListView) findViewById(R.id.bluetooth_device_list);
		setTitleText(getString(R.string.bluetooth_device_list));
	}

	@Override
	protected void initListener() {
		devicesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
				Intent intent = new Intent();
				// position indexes devices directly, because the adapter is built over that same
				// list.
				intent.putExtra("adr", devices.get(position).get("adr").toString());
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	@Override
	protected void initData() {
		simpleAdapter = new SimpleAdapter(this, devices, R.layout.item_bluetooth_device, new String[] { "name", "adr" }, new int[] { R.id.bluetooth_name_tv, R.id.bluetooth_adr_tv });
		devicesListView.setAdapter(simpleAdapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		getDevices();
		// With no paired device the user is asked to pair one instead of being shown an empty
		// list.
		if (devices.size() == 0) {
            showBluetoothDialog();
		}
		simpleAdapter.notifyDataSetChanged();
	}

	/**
	 * The list is cleared and refilled only when the bonded set is non-empty, one map per bonded
	 * device.
	 */
	public void getDevices() {
		BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();

		if (pairedDevices.size() > 0) {
			devices.clear();
			for (BluetoothDevice device : pairedDevices) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("name", device.getName());
				map.put("adr", device.getAddress());
				devices.add(map);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the settings screen opened from the dialog is handled; if still nothing is paired
		// afterwards, the picker closes without setting a result.
		if (requestCode == BLUETOOTH_SETTING) {
			getDevices();
			if (devices.size() == 0) {
				finish();
			}
			simpleAdapter.notifyDataSetChanged();
		}
	}

    protected void showBluetoothDialog(){
        // The dialog is built once and reused on later resumes.
        if (dialog == null){
            dialog = new MessageDialog(this, getResources().getString(R.string.citytransport_bluetooth_devices_null),
                    getResources().getString(R.string.cmd_confirm), getResources().getString(R.string.cmd_cancel));
            dialog.setClicklistener(new MessageDialog.ClickListenerInterface() {

                @Override
                public void doConfirm() {
                    // The return from settings arrives in onActivityResult under
                    // BLUETOOTH_SETTING.
                    startActivityForResult(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS), BLUETOOTH_SETTING);
                    dialog.dismiss();
                }

                @Override
                public void doCancel() {
                    // Cancelling closes the picker with no result for the caller.
                    finish();
                }
            });
        }
        dialog.show();
    }

}
