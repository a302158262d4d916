/*
 * Lists the skins found on storage as a grid of thumbnails with radio buttons and applies the one
 * the user checks. Each resume re-reads the stored "skinname" and rescans the subfolders of
 * SystemConst.SKIN_PATH, with position 0 reserved for the built-in default. Checking a radio
 * stores the choice, copies values from the skin's value.xml into the shared preferences and
 * pushes the new name to the parent VideoMoreActivity and its parent VideoFrameActivity, so this
 * activity has to be hosted inside both. The adapter is then refreshed so only the chosen radio
 * stays checked.
 */
package com.nd.android.pad.player.activity.more;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.nd.android.pad.player.R;
import com.nd.android.pad.player.SystemConst;
import com.nd.android.pad.player.activity.main.VideoFrameActivity;
import com.nd.android.pad.player.util.ZoomImageUtil;
import com.nd.android.pad.player.xmlUtil.XMLParse;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ChangeSkinActivity extends Activity {

	private GridView gridView;
	/**
	 * Skin folder names shown by the grid; entry 0 is null and stands for the default skin.
	 */
	private List<String> skins = new ArrayList<String>();
	private Context ctx;
	/**
	 * Name of the active skin; empty or null means the default, and getView uses it to decide
	 * which radio is checked.
	 */
	private String skinName = "";
	private SharedPreferences mPreference = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.more_skin);
		ctx = this;
		mPreference = getSharedPreferences("SYSTEM_SETTING", MODE_PRIVATE);
		findView();
		gridView.setAdapter(adapter);

	}

	@Override
	protected void onResume() {
		super.onResume();
		skinName = mPreference.getString("skinname", "");
		initData();
		adapter.notifyDataSetChanged();
	}

	private void findView() {
		gridView = (GridView) findViewById(R.id.gridview);
		// The radio takes no touch of its own, so a tap anywhere on a skin checks its radio.
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				((Holder) view.getTag()).itemRadion.setChecked(true);
			}
		});
	}

	private void initData() {
		skins.clear();
		// The null entry keeps index 0 for the default skin, so folder skins start at position 1.
		skins.add(null);
		File file = new File(SystemConst.SKIN_PATH);
		if (!file.exists()) {
			file.mkdirs();
		}
		// Only subdirectories count as skins; if listFiles returns null just the default entry
		// remains, and folder order is whatever listFiles returns.
		File[] childs = file.listFiles(new FileFilter() {
			public boolean accept(File pathname) {
				return pathname.isDirectory();
			}
		});
		if (childs != null) {
			for (int i = 0; i < childs.length; i++) {
				File child = childs[i];
				skins.add(child.getName());
			}
		}
	}

	private BaseAdapter adapter = new BaseAdapter() {

		@Override
		public int getCount() {
			return skins.size();
		}

		@Override
		public Object getItem(int position) {
			return skins.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final Holder holder;
			if (convertView == null) {
				convertView = View.inflate(ctx, R.layout.more_skin_item, null);
				holder = new Holder();
				holder.itemImage = (ImageView) convertView.findViewById(R.id.item_image);
				holder.itemRadion = (RadioButton) convertView.findViewById(R.id.item_radio);
				holder.itemName = (TextView) convertView.findViewById(R.id.item_name);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			// The old listener is detached first, because a recycled row still carries the
			// listener of its previous position and setChecked below would fire it and store that
			// other skin.
			holder.itemRadion.setOnCheckedChangeListener(null);
			final String curSkinName = skins.get(position);
			Bitmap src;
			// Position 0 uses the built-in thumbnail and is checked only when no skin name is set;
			// other rows are checked when their folder name equals skinName.
			if (position == 0) {
				src = BitmapFactory.decodeResource(getResources(),
						R.drawable.thumbnail);
				holder.itemName.setText("默认");
				if(skinName != null && !"".equals(skinName)){
					holder.itemRadion.setChecked(false);
				}else{
					holder.itemRadion.setChecked(true);
				}
			} else {
				if(skinName != null && !"".equals(skinName)){
					if(skinName.equals(curSkinName)){
						holder.itemRadion.setChecked(true);
					}else{
						holder.itemRadion.setChecked(false);
					}
				}else{
					holder.itemRadion.setChecked(false);
				}
				holder.itemName.setText(curSkinName);
				String skinPath = SystemConst.SKIN_PATH + "/" + curSkinName
						+ "/" + "thumbnail.jpg";
				File file = new File(skinPath);
				// A skin folder without its own thumbnail.jpg falls back to the built-in image.
				if (file != null && file.exists() && file.isFile()) {
					src = BitmapFactory.decodeFile(skinPath);

				} else {
					src = BitmapFactory.decodeResource(getResources(),
							R.drawable.thumbnail);
				}
			}
			Bitmap zoom = ZoomImageUtil.getZoomImage(src, 400, 0, 2);
			// The source bitmap is recycled as soon as the scaled copy exists, so the row keeps
			// only the scaled one.
			src.recycle();
			src = null;
			holder.itemImage.setImageBitmap(zoom);
			
			holder.itemRadion.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// Only the newly checked radio acts; the others are unchecked when the grid
					// redraws after notifyDataSetChanged.
					if(isChecked){
						if (position == 0) {
							mPreference.edit()
									.putString("skinname", "")
									.commit();
						} else {
							mPreference.edit()
									.putString("skinname", curSkinName)
									.commit();
						}
						// For the default entry curSkinName is null, so the preference holds the
						// empty string while the field and both parents receive null, and
						// readValueXml only resets its keys.
						skinName = curSkinName;
						readValueXml(skinName);
						VideoMoreActivity more = (VideoMoreActivity) getParent();
						more.changeSkin(skinName);
						VideoFrameActivity frame = (VideoFrameActivity) more.getParent();
						frame.changeSkin(skinName);
						adapter.notifyDataSetChanged();
					}
				}
			});
			return convertView;
		}

	};

	/**
	 * Row views cached in each item's tag so a recycled row skips the lookups.
	 */
	private class Holder {
		ImageView itemImage;
		RadioButton itemRadion;
		TextView itemName;
	}

	private void initPreference() {
		mPreference.edit().putString("more_item_background", null)
				.commit();
		mPreference.edit().putString("skin_id",
				"0").commit();
	}

	private void readValueXml(String skinName) {
		// The keys are reset first, so a skin lacking value.xml, or one whose file fails to parse,
		// leaves skin_id at "0" and more_item_background null.
		initPreference();
		if (skinName != null && !"".equals(skinName)) {
			String path = SystemConst.SKIN_PATH + skinName + "/"
					+ "value.xml";
			File file = new File(path);
			if (file != null && file.exists() && file.isFile()) {
				try {
					DocumentBuilderFactory builderFactory = DocumentBuilderFactory
							.newInstance();
					// skin files are user-writable, so external entities are not resolved
					try {
						builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
						builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					} catch (ParserConfigurationException ignored) {
						// feature not supported by this parser
					}
					builderFactory.setExpandEntityReferences(false);
					DocumentBuilder builder;
					builder = builderFactory.newDocumentBuilder();
					Document doc = builder.parse(file);
					Element root = doc.getDocumentElement();
					// Reads the id and more_item_background tags from the root element with null
					// as fallback, then stores them under skin_id and more_item_background.
					String skinId = XMLParse.getDataFormTag(root,
							"id", null);
					String moreItemBgcolor = XMLParse.getDataFormTag(root,
							"more_item_background", null);

					mPreference.edit()
							.putString("skin_id", skinId).commit();
					mPreference
							.edit()
							.putString("more_item_background",
									moreItemBgcolor).commit();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}
}
