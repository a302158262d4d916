/*
 * Groups the download service's tasks into albums by each task's album name. It shows a left list
 * of albums and a right list of tasks for the album at curSelectIndex, both read from the shared
 * mAlbumList and mFetchList. onCreate registers a Handler with CommonDownloadService so service
 * messages refresh the task rows, and onDestroy unregisters it. onResume rebuilds both lists,
 * albums first, and returns to browse mode. The edit button swaps in draggable lists that reorder
 * the same two lists in place and can delete tasks; leaving edit mode calls saveResortList to push
 * the order back.
 */
package com.nd.android.pad.player.activity.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.android.pad.player.R;
import com.nd.android.pad.player.SystemConst;
import com.nd.android.pad.player.activity.main.VideoFrameActivity;
import com.nd.android.pad.player.activity.vip.RechargeActivity;
import com.nd.android.pad.player.bean.Album;
import com.nd.android.pad.player.download.FileFetch;
import com.nd.android.pad.player.download.FileFetchBean;
import com.nd.android.pad.player.provider.UserActionProvider;
import com.nd.android.pad.player.service.CommonDownloadService;
import com.nd.android.pad.player.sessionmanage.VipInfo;
import com.nd.android.pad.player.util.NdUserSessionInfoNetUtil;
import com.nd.android.pad.player.util.StringUtil;
import com.nd.android.pad.player.util.comparable.OrderDetailComparator;
import com.nd.android.pad.player.view.DragableListView;
import com.nd.android.pad.player.xmlUtil.XMLParse;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadingActivity extends Activity {

	/**
	 * Built by initAlbumData with one entry per distinct non-empty task album name. Both album
	 * adapters read it, and onAlbumDrag reorders it in place.
	 */
	private List<Album> mAlbumList = new ArrayList<Album>();
	/**
	 * Tasks of the selected album. initVideoData replaces this reference rather than refilling it,
	 * so adapters and listeners must read the field each time instead of keeping the list.
	 */
	private List<FileFetch> mFetchList = new ArrayList<FileFetch>();	
	/**
	 * Passed to Album.getAlbumDownloadTaskList whenever the selected album's tasks are loaded.
	 */
	private OrderDetailComparator comparator = new OrderDetailComparator();
	private AlbumArrangeAdapter mAlbumArrangeAdapter = new AlbumArrangeAdapter();
	private VideoArrangeAdapter mVideoArrangeAdapter = new VideoArrangeAdapter();
	
	private LinearLayout downloadingEmptyLayout;
	private LinearLayout downloadingLayout;
	private ListView mAlbumListView;
	private ListView mVideoListView;

	private Context mContext; 
	private LinearLayout mEditAlbumLayout;
	private DragableListView mAlbumArrangeListView;
	private LinearLayout mEditVideoLayout;
	private DragableListView mVideoArrangeListView;
	
	private ImageView deleteButton;
	private ImageView highSpeedButton;
	
	/**
	 * Index into mAlbumList. It decides which album row is highlighted and whose tasks
	 * initVideoData loads, so it must stay below mAlbumList.size() whenever that list is
	 * non-empty.
	 */
	private int curSelectIndex = 0;  //当前选中的影片
	/**
	 * Opaque yellow in ARGB. Highlighted rows get this color and then an alpha of selectedAlpha,
	 * 50 out of 255, so the highlight shows faintly.
	 */
	private int selectedColor = 0xFFFFFF00;
	private int selectedAlpha = 50;
	
	/**
	 * True while the draggable arrange lists are shown. While it is true the download Handler
	 * stops reloading mFetchList, so the order built by dragging survives until it is saved.
	 */
	private boolean editStatus = false;
	
	private DragableListView.DropListener onVideoDrop = new DragableListView.DropListener(){
		@Override
		public void drop(int from, int to) {
			// Dropping only resets invisiblePos to -1. setInvisibleItem does not invalidate the
			// list for -1, so the row becomes visible again when the list next rebuilds its rows.
			mVideoArrangeAdapter.setInvisibleItem(-1);
		}    	
    };
    
	private DragableListView.DragListener onVideoDrag = new DragableListView.DragListener(){
		@Override
		public void drag(int from, int to) {
			// Moves the dragged task within mFetchList at each drag step, clamping from to the
			// last index, then marks the row at the target as invisible. E.g. with 4 tasks,
			// drag(1, 3) removes the item, leaving 3 tasks; since 3 >= 3 it is appended and to
			// becomes 3. drag(3, 1) removes index 3 and inserts it at 1.
			from = (from >= mFetchList.size())?(mFetchList.size()-1):from;
			FileFetch item = mFetchList.get(from);
			mFetchList.remove(item);
			if(to>=mFetchList.size()){
				mFetchList.add(item);
				to = mFetchList.size()-1;
			} else {
				mFetchList.add(to, item);
			}
			mVideoArrangeAdapter.setInvisibleItem(to);
		}
	};
	
	private DragableListView.DropListener onAlbumDrop = new DragableListView.DropListener(){
		@Override
		public void drop(int from, int to) {
			mAlbumArrangeAdapter.setInvisibleItem(-1);
		}    	
    };
    
	private DragableListView.DragListener onAlbumDrag = new DragableListView.DragListener(){
		@Override
		public void drag(int from, int to) {
			// Same move as onVideoDrag, applied to mAlbumList. The selected album is captured
			// before the move and found again after it, so curSelectIndex keeps following that
			// album. E.g. albums A,B,C with B selected at 1, drag(0, 2): A is removed, then
			// appended to give B,C,A, and curSelectIndex becomes 0.
			from = (from >= mAlbumList.size())?(mAlbumList.size()-1):from;
			Album selected = mAlbumList.get(curSelectIndex);
			Album item = mAlbumList.get(from);
			mAlbumList.remove(item);
			if(to>=mAlbumList.size()){
				mAlbumList.add(item);
				to = mAlbumList.size()-1;
			} else {
				mAlbumList.add(to, item);
			}
			curSelectIndex = mAlbumList.indexOf(selected);
			mAlbumArrangeAdapter.setInvisibleItem(to);
		}
	};
	
	/**
	 * Caches the child views of one album arrange row so that a recycled convertView skips
	 * findViewById.
	 */
	private class AlbumArrangeHolder {
		ImageView albumDeleteView;
		ImageView albumImageView;
		TextView albumNameView;
		TextView albumActorView;
	}
	
	private class AlbumArrangeAdapter extends BaseAdapter {
		/**
		 * Position of the row hidden during a drag, or -1 for none.
		 */
		int invisiblePos = -1;
		
		/**
		 * Any value other than -1 invalidates the list so every row is rebuilt with the new
		 * visibility; -1 only stores the value.
		 */
		public void setInvisibleItem(int position){
			invisiblePos = position;
			if( position!= -1 ){
				notifyDataSetInvalidated();
			}
		}

		@Override
		public int getCount() {
			return mAlbumList.size();
		}

		@Override
		public Object getItem(int position) {
			return mAlbumList.get(position);
		}

		@Override
		public long getItemId(int position) {			
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			AlbumArrangeHolder holder = null;

			if (convertView == null) {
				convertView = View.inflate(mContext,
						R.layout.manager_downloading_album_arrange_item, null);
				holder = new AlbumArrangeHolder();
		
				holder.albumDeleteView = (ImageView) convertView.findViewById(R.id.album_delete_button);
				holder.albumImageView = (ImageView) convertView.findViewById(R.id.album_image);
				holder.albumNameView = (TextView) convertView.findViewById(R.id.album_name_view);
				holder.albumActorView = (TextView) convertView.findViewById(R.id.album_actor_view);
				
				convertView.setTag(holder);
			} else {
				holder = (AlbumArrangeHolder) convertView.getTag();
			}
			
			// Rows are recycled, so the background is cleared whenever the row is not selected;
			// otherwise a reused row that was highlighted would keep its color.
			if( curSelectIndex == position ) {
				convertView.setBackgroundColor(selectedColor);
				convertView.getBackground().setAlpha(selectedAlpha); 
			} else {
				convertView.setBackgroundDrawable(null);
			}
			
			final Album album = mAlbumList.get(position);

			// A null bitmap falls back to the default poster image.
			Bitmap coverBitmap = XMLParse.getCoverFileBitmap(album);
			if (coverBitmap == null) {
				holder.albumImageView.setImageResource(R.drawable.bg_poster_default);
			} else {
				holder.albumImageView.setImageBitmap(coverBitmap);
			}

			// Name and actor go through StringUtil.formatStringNull, with download_default_value
			// passed as the fallback text.
			String defaultValue = mContext.getString(R.string.download_default_value);
			holder.albumNameView.setText(StringUtil.formatStringNull(album.getAlbumName(), defaultValue));
	        holder.albumActorView.setText(mContext.getString(R.string.download_video_actor, StringUtil.formatStringNull(album.getActor(), defaultValue)));
	        // The listener is set on every bind so that a recycled row deletes the album it
	        // currently shows, which is captured in the final album.
	        holder.albumDeleteView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The dialog is built on getParent(), the activity hosting this one, not on
					// this activity.
					new AlertDialog.Builder(getParent())
						.setTitle(R.string.common_label_prompt)
						.setMessage(R.string.tip_download_delete_album)
						.setPositiveButton(R.string.common_button_confirm,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int whichButton) {
										// delete album and video from download list 
										List<FileFetch> fileList = Album.getAlbumDownloadTaskList(album.getAlbumName());
										for (FileFetch fileFetch : fileList) {
											CommonDownloadService.removeDownloadingFileFetch(fileFetch);
										}
										
										mAlbumList.remove(album);
										
										// Selection returns to the first album because the removed
										// album may have been the selected one or may have sat
										// before it. initVideoData then reloads the tasks, or
										// leaves mFetchList empty when no album remains.
										curSelectIndex = 0;
										mAlbumArrangeAdapter.notifyDataSetChanged();
										initVideoData();
										mVideoArrangeAdapter.notifyDataSetChanged();
										
										// update empty view
										if(mAlbumList.size()==0){
											downloadingEmptyLayout.setVisibility(View.VISIBLE);
											downloadingLayout.setVisibility(View.GONE);
										} else {
											downloadingEmptyLayout.setVisibility(View.GONE);
											downloadingLayout.setVisibility(View.VISIBLE);
										}
									}
								})
						.setNegativeButton(R.string.common_button_cancel,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int whichButton) {
									}
								}).create().show();					
				}
			});
			
			// Keeps the dragged row hidden. A recycled view that was hidden earlier is made
			// visible again here.
			if( position == invisiblePos ) {
				convertView.setVisibility(View.INVISIBLE);
			} else {
				convertView.setVisibility(View.VISIBLE);
			}
			
			convertView.setDrawingCacheEnabled(true);
			return convertView;
		}
		
	}
	
	/**
	 * Browse-mode album rows. The binding matches AlbumArrangeAdapter, but each row has a
	 * start/pause icon instead of a delete button.
	 */
	private BaseAdapter mAlbumAdpater = new BaseAdapter() {

		public View getView(int position, View convertView, ViewGroup parent) {
			AlbumHolder holder = null;

			if (convertView == null) {
				convertView = View.inflate(mContext, R.layout.manager_downloading_album_item, null);
				holder = new AlbumHolder();
				holder.albumImageView = (ImageView) convertView.findViewById(R.id.album_image);
				holder.albumNameView = (TextView) convertView.findViewById(R.id.album_name_view);
				holder.albumActorView = (TextView) convertView.findViewById(R.id.album_actor_view);
				holder.albumDownloadView = (ImageView) convertView.findViewById(R.id.album_download_icon);
				convertView.setTag(holder);
			} else {
				holder = (AlbumHolder) convertView.getTag();
			}
			
			if( curSelectIndex == position ) {
				convertView.setBackgroundColor(selectedColor);
				convertView.getBackground().setAlpha(selectedAlpha); 
			} else {
				convertView.setBackgroundDrawable(null);
			}
			
			final Album album = mAlbumList.get(position);

			Bitmap coverBitmap = XMLParse.getCoverFileBitmap(album);
			if (coverBitmap == null) {
				holder.albumImageView.setImageResource(R.drawable.bg_poster_default);
			} else {
				holder.albumImageView.setImageBitmap(coverBitmap);
			}

			String defaultValue = mContext.getString(R.string.download_default_value);
			holder.albumNameView.setText(StringUtil.formatStringNull(album.getAlbumName(), defaultValue));
	        holder.albumActorView.setText(mContext.getString(R.string.download_video_actor, StringUtil.formatStringNull(album.getActor(), defaultValue)));
	        // A true album status counts as downloading and shows the pause icon; false shows the
	        // start icon.
	        if( !album.getAlbumStatus() ) {
	        	holder.albumDownloadView.setImageResource(R.drawable.download_start);
	        } else {
	        	holder.albumDownloadView.setImageResource(R.drawable.download_pause);
	        } 
	        holder.albumDownloadView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Toggles every task of the album, then refreshes both lists so the album icon
					// and the task rows follow.
					startOrPauseDownload(album);
					mAlbumAdpater.notifyDataSetChanged();
					mVideoAdapter.notifyDataSetChanged();					
				}
			});
						
			return convertView;
		}

		public int getCount() {
			return mAlbumList.size();
		}

		public Object getItem(int position) {
			return mAlbumList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}
	};

	/**
	 * Browse-mode task rows for mFetchList, showing progress and a start/stop icon for each task.
	 */
	private BaseAdapter mVideoAdapter = new BaseAdapter() {

		public int getCount() {
			return mFetchList.size();
		}

		public Object getItem(int position) {
			return mFetchList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			VideoHolder holder = null;
			
			if (convertView == null) {
				convertView = View.inflate(mContext, R.layout.manager_downloading_video_item, null);
				holder = new VideoHolder();
				holder.videoNameView = (TextView) convertView.findViewById(R.id.downloading_video_name);
				holder.videoProgressBarView = (ProgressBar) convertView.findViewById(R.id.downloading_video_progress_bar);
				holder.videoProgressTextView = (TextView) convertView.findViewById(R.id.downloading_video_progress_text);
				holder.videoPercentTextView = (TextView) convertView.findViewById(R.id.downloading_video_percent_text);
				holder.videoTipView = (TextView) convertView.findViewById(R.id.downloading_video_tip);
				holder.videoStatusView = (TextView) convertView.findViewById(R.id.downloading_video_status);
				holder.videoDownloadView = (ImageView) convertView.findViewById(R.id.downloading_video_download_icon);
				convertView.setTag(holder);
			} else {
				holder = (VideoHolder) convertView.getTag();
			}
			
			final FileFetch fetch = (FileFetch) getItem(position);
			// The task's final state code. The branches below choose texts and the icon by its
			// range.
			int status = fetch.getFinalState();
	
			FileFetchBean bean = fetch.getFetchInfo();
	
			holder.videoNameView.setText(StringUtil.formatAlbumName(bean.getResName()));
	
			// Codes above 51 show the stop label plus the tip for the code. Code 3 shows the speed
			// formatted by parseLongToKbOrMb followed by "/S". Any other code shows its own tip as
			// the status and clears the tip line.
			if (status > 51) {
				holder.videoStatusView.setText(mContext.getString(R.string.download_status_stop));
				holder.videoTipView.setText(mContext.getString(FileFetch.getStatusTip(status)));
			} else {
				if(status == 3) {
					holder.videoStatusView.setText(StringUtil.parseLongToKbOrMb(bean.getSpeed(),2) + "/S");
				} else { 
					holder.videoStatusView.setText(mContext.getString(FileFetch.getStatusTip(status)));
				}
				holder.videoTipView.setText("");
			}

			// Codes 6 to 50, and 60 and above, match none of these branches, so a recycled row
			// keeps the icon it showed before.
			if (status == 0) { // 准备下载
				holder.videoDownloadView.setImageResource(R.drawable.download_ready);
			} else if (status > 0 && status < 6) { // 下载中，显示暂停图
				holder.videoDownloadView.setImageResource(R.drawable.download_pause);
			} else if (status > 50 && status < 60) { // 停止下载，显示开始下载图
				holder.videoDownloadView.setImageResource(R.drawable.download_start);
			}
	
			holder.videoDownloadView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// isRun decides the action: a running task is stopped in place, and any other
					// task is handed to CommonDownloadService to start.
					if (fetch.isRun()) {
						fetch.stopDownload();
					} else {
						CommonDownloadService.startDownload(fetch);
					}
					mVideoAdapter.notifyDataSetChanged();
				}
			});
			
			holder.videoDownloadView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (fetch.isRun()) {
						fetch.stopDownload();
					} else {
						CommonDownloadService.startDownload(fetch);
					}
					mVideoAdapter.notifyDataSetChanged();
				}
			});
	
			// The percent uses 100L so the product is computed as a long. E.g. 512000 loaded of
			// 2048000 gives 51200000 / 2048000 = 25. A file size of zero skips the division and
			// shows 0.
			if(bean.getFileSize() == 0) {
				holder.videoProgressBarView.setProgress(0);
			} else {
				holder.videoProgressBarView.setProgress((int) (bean.getLoadingSize() * 100L / bean.getFileSize()));
			}
			
			holder.videoProgressTextView.setText(StringUtil.parseLongToKbOrMb(bean.getLoadingSize(),2) + " / "+ StringUtil.parseLongToKbOrMb(bean.getFileSize(),2));				
			
			if(bean.getFileSize() == 0) {
				holder.videoPercentTextView.setText("0%");
			} else {
				holder.videoPercentTextView.setText(String.valueOf(bean.getLoadingSize() * 100L / bean.getFileSize()) + "%");
			}
			return convertView;
		}

	};
	
	/**
	 * Caches the child views of one task arrange row.
	 */
	private class VideoArrangeHolder {
		ImageView videoDeleteView;
		TextView videoNameView;
		ProgressBar videoProgressBarView;
		TextView videoProgressTextView;
		TextView videoPercentTextView;
		TextView videoTipView;
		TextView videoStatusView;
	}
	
	/**
	 * Edit-mode task rows. They show the same progress as mVideoAdapter plus a delete button, and
	 * have no speed text or start/stop control.
	 */
	private class VideoArrangeAdapter extends BaseAdapter {
		int invisiblePos = -1;
		
		public void setInvisibleItem(int position){
			invisiblePos = position;
			if( position!= -1 ){
				notifyDataSetInvalidated();
			}
		}
		
		public int getCount() {
			return mFetchList.size();
		}

		public Object getItem(int position) {
			return mFetchList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			VideoArrangeHolder holder = null;
			
			if (convertView == null) {
				convertView = View.inflate(mContext, R.layout.manager_downloading_video_arrange_item, null);
				holder = new VideoArrangeHolder();
				holder.videoDeleteView = (ImageView) convertView.findViewById(R.id.video_delete_button);				
				holder.videoNameView = (TextView) convertView.findViewById(R.id.downloading_video_name);
				holder.videoProgressBarView = (ProgressBar) convertView.findViewById(R.id.downloading_video_progress_bar);
				holder.videoProgressTextView = (TextView) convertView.findViewById(R.id.downloading_video_progress_text);
				holder.videoPercentTextView = (TextView) convertView.findViewById(R.id.downloading_video_percent_text);
				holder.videoTipView = (TextView) convertView.findViewById(R.id.downloading_video_tip);
				holder.videoStatusView = (TextView) convertView.findViewById(R.id.downloading_video_status);
				convertView.setTag(holder);
			} else {
				holder = (VideoArrangeHolder) convertView.getTag();
			}
			
			final FileFetch fetch = mFetchList.get(position);
			// The listener is set on every bind so it deletes the task the recycled row currently
			// shows.
			holder.videoDeleteView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					new AlertDialog.Builder(getParent())
						.setTitle(R.string.common_label_prompt)
						.setMessage(R.string.tip_download_delete_album_detail)
						.setPositiveButton(R.string.common_button_confirm,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int whichButton) {
										// delete video from download list 
										CommonDownloadService.removeDownloadingFileFetch(fetch);
										
										mFetchList.remove(fetch);
										mVideoArrangeAdapter.notifyDataSetChanged();
										// An album left with no tasks is removed at
										// curSelectIndex, which holds because mFetchList always
										// belongs to the selected album. Selection then resets to
										// the first album.
										if(mFetchList.size()==0){
											mAlbumList.remove(curSelectIndex);
											curSelectIndex = 0;
											mAlbumArrangeAdapter.notifyDataSetChanged();
											initVideoData();
											mVideoArrangeAdapter.notifyDataSetChanged();
											// Only the empty case switches layouts here; when
											// albums remain, the list layout is already the
											// visible one.
											if(mAlbumList.size()==0){
												downloadingEmptyLayout.setVisibility(View.VISIBLE);
												downloadingLayout.setVisibility(View.GONE);
											}
										}
									}
								})
						.setNegativeButton(R.string.common_button_cancel,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int whichButton) {
									}
								}).create().show();					
				}
			});
			
			int status = fetch.getFinalState();
	
			FileFetchBean bean = fetch.getFetchInfo();
	
			holder.videoNameView.setText(StringUtil.formatAlbumName(bean.getResName()));
	
			// Same ranges as the browse rows, except that code 3 shows its tip text instead of the
			// speed.
			if (status > 51) {
				holder.videoStatusView.setText(mContext.getString(R.string.download_status_stop));
				holder.videoTipView.setText(getString(FileFetch.getStatusTip(status)));
			} else {
				holder.videoStatusView.setText(mContext.getString(FileFetch.getStatusTip(status)));
				holder.videoTipView.setText("");
			}
			
			if(bean.getFileSize() == 0) {
				holder.videoProgressBarView.setProgress(0);
			} else {
				holder.videoProgressBarView.setProgress((int) (bean.getLoadingSize() * 100L / bean.getFileSize()));
			}
			
			holder.videoProgressTextView.setText(StringUtil.parseLongToKbOrMb(bean.getLoadingSize(),2) + " / "+ StringUtil.parseLongToKbOrMb(bean.getFileSize(),2));				
			
			if(bean.getFileSize() == 0) {
				holder.videoPercentTextView.setText("0%");
			} else {
				holder.videoPercentTextView.setText(String.valueOf(bean.getLoadingSize() * 100L / bean.getFileSize()) + "%");
			}
			
			// Keeps the dragged row hidden and makes recycled rows that were hidden visible again.
			if( position == invisiblePos ) {
				convertView.setVisibility(View.INVISIBLE);
			} else {
				convertView.setVisibility(View.VISIBLE);
			}
			
			convertView.setDrawingCacheEnabled(true);
			return convertView;
		}

	};

	private class AlbumHolder {
		ImageView albumImageView;
		TextView albumNameView;
		TextView albumActorView;
		ImageView albumDownloadView;
	}
	
	private class VideoHolder {
		TextView videoStatusView;
		TextView videoNameView;
		ProgressBar videoProgressBarView;
		TextView videoProgressTextView;
		TextView videoPercentTextView;
		TextView videoTipView;
		ImageView videoDownloadView;
	}
	
	/**
	 * Created while the activity is constructed, so it runs on the main thread and may touch the
	 * views and lists directly.
	 */
	private Handler downloadNotifyHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int what = msg.what;
			
			// Outside edit mode, every service message reloads the selected album's tasks, whatever its what value.
			if(!editStatus) {
				initVideoData();
			}
			
			// Only what values 0 and 1 refresh the browse task rows; other values only reload the
			// data, and that happens only outside edit mode.
			switch (what) {
			case 0:
				mVideoAdapter.notifyDataSetChanged();
				break;
			case 1:
				mVideoAdapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
			
			super.handleMessage(msg);
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is inflated through the parent activity, so this activity expects to run
		// embedded in a parent.
		View contentView = LayoutInflater.from(getParent()).inflate(R.layout.manager_downloading, null);
		setContentView(contentView);
		mContext = this;
		// Registered once per instance; onDestroy removes it so the service stops posting to this
		// Handler.
		CommonDownloadService.registeDownloadListener(downloadNotifyHandler);
		// Must follow setContentView, because it looks up views in the content just set.
		findLayout();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Each return to the screen selects the first album and leaves edit mode without calling
		// saveResortList, so any unsaved drag order is dropped when the lists are rebuilt.
		curSelectIndex = 0;
		
		// Albums must be loaded first, because initVideoData reads mAlbumList.get(curSelectIndex).
		initAlbumData();
		initVideoData();
		
		editStatus = false;
		
		if(mAlbumList.size()==0){
			downloadingEmptyLayout.setVisibility(View.VISIBLE);
			downloadingLayout.setVisibility(View.GONE);
		} else {
			downloadingEmptyLayout.setVisibility(View.GONE);
			downloadingLayout.setVisibility(View.VISIBLE);
		}
		
		updateEditStatus();
		
		// Runs on every resume so that a change in VIP status shows or hides the button.
		initVipIcon();
	}

	@Override
	protected void onDestroy() {
		CommonDownloadService.unregisteDownloadListener(downloadNotifyHandler);
		super.onDestroy();
	}
	
	private void findLayout() {
		
		downloadingEmptyLayout = (LinearLayout) findViewById(R.id.downloading_empty_layout);
		downloadingLayout = (LinearLayout) findViewById(R.id.downloading_layout);		
		
		//album
		mAlbumListView = (ListView) findViewById(R.id.manage_downloading_album_listview);	
		mAlbumListView.setAdapter(mAlbumAdpater);
		mAlbumListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The clicked row is highlighted directly, and the other visible rows are cleared,
				// because getView does not run for them until the list refreshes.
				curSelectIndex = position;
				
                if (parent != null) { 
	                for( int i=0; i<parent.getChildCount(); i++ ){
	                	parent.getChildAt(i).setBackgroundDrawable(null);
	                }
                }
                view.setBackgroundColor(selectedColor);
                view.getBackground().setAlpha(selectedAlpha); 
				
				initVideoData();
				mVideoAdapter.notifyDataSetChanged();
			}
		});
		
		// album arrange
		mEditAlbumLayout = (LinearLayout) findViewById(R.id.edit_album_layout);
		
		mAlbumArrangeListView = (DragableListView) findViewById(R.id.edit_album_list);
		mAlbumArrangeListView.setPaddingX(20);
		mAlbumArrangeListView.setAdapter(mAlbumArrangeAdapter);
		mAlbumArrangeListView.setDragListener(onAlbumDrag);
		mAlbumArrangeListView.setDropListener(onAlbumDrop);		
		// Switching albums in edit mode reloads mFetchList through initVideoData, so unsaved task
		// order for the previous album is lost. saveResortList only writes the order of the tasks
		// currently in mFetchList.
		mAlbumArrangeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				curSelectIndex = position;
				
                if (parent != null) {                	
	                for( int i=0; i<parent.getChildCount(); i++ ){
	                	parent.getChildAt(i).setBackgroundDrawable(null);
	                }
                }
                view.setBackgroundColor(selectedColor);
                view.getBackground().setAlpha(selectedAlpha); 
				
				initVideoData();				
				mVideoArrangeAdapter.notifyDataSetChanged();
			}
		});
		
		//video
		mVideoListView = (ListView) findViewById(R.id.manager_downloading_video_right);
		mVideoListView.setAdapter(mVideoAdapter);
		
		//video arrange
		mEditVideoLayout = (LinearLayout) findViewById(R.id.edit_video_layout);
		
		mVideoArrangeListView = (DragableListView) findViewById(R.id.edit_video_list);
		mVideoArrangeListView.setPaddingX(420);
		mVideoArrangeListView.setAdapter(mVideoArrangeAdapter);
		mVideoArrangeListView.setDragListener(onVideoDrag);
		mVideoArrangeListView.setDropListener(onVideoDrop);
		
		deleteButton = (ImageView) findViewById(R.id.delete_button);
		deleteButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {				
				// Leaving edit mode saves first; entering it only switches the views.
				if(editStatus) {
					saveResortList();
				}
				
				editStatus = !editStatus;
				updateEditStatus();
			}
		});
	}
	
	/**
	 * Writes the edited order back to the service. Each task's album order becomes its album's
	 * index in mAlbumList, and each task of the selected album gets its index in mFetchList, then
	 * the service re-sorts. E.g. albums shown as B,A give B's tasks album order 0 and A's tasks
	 * album order 1. Album names are unique after initAlbumData, so the map has one entry per
	 * album.
	 */
	public void saveResortList() {
		Map<String,Integer> nameMap = new HashMap<String,Integer>();
		int i;
		
		for(i=0;i<mAlbumList.size();i++) {
			nameMap.put(mAlbumList.get(i).getAlbumName(), i);
		}
		
		List<FileFetch> tempFetchList = CommonDownloadService.getObserveDownloadTaskList();
		for (FileFetch fetch : tempFetchList) {
			FileFetchBean fetchBean = fetch.getFetchInfo();
			// 没有专辑名的任务不在专辑列表中
			Integer albumOrder = nameMap.get(fetchBean.getCname());
			// A null result means no album row has this name, so the task keeps its previous album
			// order.
			if (albumOrder != null) {
				fetchBean.setAlbumOrder(albumOrder.intValue());
			}
		}

		// Only tasks of the selected album get a new per-task order; tasks of other albums keep
		// theirs.
		for(i=0;i<mFetchList.size();i++) {
			CommonDownloadService.setDownloadListFetchOrder(mFetchList.get(i).getFetchInfo().getResId(), i);
		}
		
		CommonDownloadService.reSortDownloadList();
	}
	
	 
	/**
	 * Reloads the tasks of the album at curSelectIndex. When there are no albums, mFetchList is
	 * left cleared and empty. curSelectIndex must be a valid index, or get throws.
	 */
	private void initVideoData() {
		mFetchList.clear();  
		
		if(mAlbumList.size() != 0) {
			String albumName = mAlbumList.get(curSelectIndex).getAlbumName();

			mFetchList = Album.getAlbumDownloadTaskList(albumName, comparator);
		}
	}
	   	
	/**
	 * Switches between browse and edit views. In edit mode the button shows the save image, and
	 * the adapter of each list being shown is refreshed.
	 */
	private void updateEditStatus() {
	
		if( editStatus ) {
			deleteButton.setImageResource(R.drawable.btn_save);
			
			mAlbumListView.setVisibility(View.GONE);
			mEditAlbumLayout.setVisibility(View.VISIBLE);
			mAlbumArrangeAdapter.notifyDataSetChanged();
			
			mVideoListView.setVisibility(View.GONE);
			mEditVideoLayout.setVisibility(View.VISIBLE);
			mVideoArrangeAdapter.notifyDataSetChanged();
		} else {
			deleteButton.setImageResource(R.drawable.btn_edit);

			mAlbumListView.setVisibility(View.VISIBLE);
			mEditAlbumLayout.setVisibility(View.GONE);
			mAlbumAdpater.notifyDataSetChanged();
			
			mVideoListView.setVisibility(View.VISIBLE);
			mEditVideoLayout.setVisibility(View.GONE);			
			mVideoAdapter.notifyDataSetChanged();
		} 
	}
	
	/**
	 * Rebuilds mAlbumList from the service's task list, one Album per distinct non-empty album
	 * name in first-seen order. downloadSum counts all of an album's tasks; downloadingSum,
	 * downloadingText and albumStatus come from its tasks in a downloading state. E.g. tasks a1
	 * (downloading), b1, a2 (downloading) give album a with sum 2, downloading 2 and both names in
	 * its text, and album b with sum 1 and status false.
	 */
	private void initAlbumData() {
		mAlbumList.clear();
		try {
			List<FileFetch> tempFetchList = CommonDownloadService.getObserveDownloadTaskList();
			for (FileFetch fileFetch : tempFetchList) {
				String albumName = fileFetch.getFetchInfo().getCname();

				if( "".equals(albumName) )  // 跳过没有专辑名的任务
					continue;

				boolean isExit = false;
				// A linear scan of the albums built so far; the first album with a matching name
				// absorbs the task.
				for (Album album : mAlbumList) {
					if (albumName.equals(album.getAlbumName())) {
						isExit = true;
						
						// 如果已经在下载列表，则累加数量
						int sumTemp = album.getDownloadSum();
						album.setDownloadSum(++sumTemp);
						
						// 设置专辑状态，只要有一个未完成的任务，则专辑状态为下载中
						if( FileFetch.isDownloadingStatus(fileFetch.getFinalState())) {
							album.setAlbumStatus(true);							
							
							int downingSumTemp = album.getDownloadingSum(); 
							album.setDownloadingSum(++downingSumTemp);
							
							String downingTextTemp = album.getDownloadingText(); 
							album.setDownloadingText(downingTextTemp + " " + StringUtil.formatAlbumName(fileFetch.getFetchInfo().getResName()));
						} 
						
						break;
					}
				}

				if (!isExit) {
					Album mAlbum = new Album();
					// parseFromConfig runs before setAlbumName, so the explicit name wins over
					// anything parseFromConfig sets.
					mAlbum.parseFromConfig(albumName);
					mAlbum.setAlbumName(albumName);
					mAlbum.setDownloadSum(1);
					mAlbum.setAlbumDirectory(new File(SystemConst.ORDERVIDEO_PATH + "/" + albumName));
					
					// 设置专辑状态，只要有一个未完成的任务，则专辑状态为下载中
					if( FileFetch.isDownloadingStatus(fileFetch.getFinalState())) {
						mAlbum.setAlbumStatus(true);
						mAlbum.setDownloadingSum(1);
						mAlbum.setDownloadingText(StringUtil.formatAlbumName(fileFetch.getFetchInfo().getResName()));
					} else {
						mAlbum.setAlbumStatus(false);
						mAlbum.setDownloadingSum(0);
					}
					mAlbumList.add(mAlbum);
				}
			}
		} catch (Exception e) {
			// Any exception leaves mAlbumList holding the albums built so far; it is logged, not
			// rethrown.
			e.printStackTrace();
		}
	}
	
	/**
	 * Decides by the album's status flag, not by each task. An album that is not downloading
	 * starts all of its tasks through the service; a downloading album stops each task and clears
	 * its downloading count and text.
	 */
	private void startOrPauseDownload(Album album) {
		List<FileFetch> fileList = Album.getAlbumDownloadTaskList(album.getAlbumName());
		
		if(!album.getAlbumStatus()) {
			album.setAlbumStatus(true);
			
			for (FileFetch fileFetch : fileList) {
				CommonDownloadService.startDownload(fileFetch);
			}
		} else {
			album.setAlbumStatus(false);
			album.setDownloadingText("");
			album.setDownloadingSum(0);
			
			for (FileFetch fileFetch : fileList) {
				fileFetch.stopDownload();
			}
		}
	}
	
	// vip
	private void initVipIcon() {
		// The button is looked up again on every resume and is hidden for VIP users.
		highSpeedButton = (ImageView) findViewById(R.id.high_speed_button);
		
		// 初始化VIP图标
		final VipInfo vipInfo = VipInfo.getInstance(this);

		if (vipInfo.isVip()) {
			highSpeedButton.setVisibility(View.GONE);
		} else {
			highSpeedButton.setVisibility(View.VISIBLE);
		}

		highSpeedButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {

				// Logged-in users go straight to recharge. Others record user action "100" and are
				// sent to log in; the Handler then handles what 0 by hiding the button for a VIP
				// or opening recharge, and refreshes the login view of the hosting frame.
				boolean logined = NdUserSessionInfoNetUtil
						.isLogined(mContext);
				if (logined) {
					// 已经登录，则进入充值界面
					applyVip(mContext);
				} else {
					// 先到登录界面
					UserActionProvider.insertUserAction("100", mContext);
					NdUserSessionInfoNetUtil.login(mContext, true,
							new Handler() {
								public void handleMessage(Message msg) {
									switch (msg.what) {
									case 0:
										if (vipInfo.isVip()) {
											highSpeedButton
													.setVisibility(View.GONE);
										} else {
											applyVip(mContext);
										}
										// Assumes this activity sits two levels below a
										// VideoFrameActivity; otherwise the cast throws.
										VideoFrameActivity frame = (VideoFrameActivity) getParent()
												.getParent();
										frame.initLoginView();
										break;
									default:
										break;
									}
									super.handleMessage(msg);
								}
							});
				}
			}
		});
	}
	
	/**
	 * Opens RechargeActivity with the VIP page address, built from SystemConst.OUTTER_HEAD plus a
	 * fixed path, under the "URL" extra.
	 */
	private void applyVip(Context ctx) {
		String vip_url = SystemConst.OUTTER_HEAD
				+ "iPhoneVideo/VIP.aspx";
		Intent intent = new Intent(ctx, RechargeActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("URL", vip_url);
		intent.putExtras(bundle);
		ctx.startActivity(intent);
	}
	
}
