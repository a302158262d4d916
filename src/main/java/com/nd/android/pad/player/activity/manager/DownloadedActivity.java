/*
 * Lists downloaded videos in two views: an album list built from the subfolders of
 * SystemConst.ORDERVIDEO_PATH plus one trailing entry for other local videos, and a grid of the
 * videos in the selected entry. curSelectedAlbum ties the two adapters together, and an index
 * equal to mAlbumList.size() means the trailing entry. onResume reloads both lists from disk,
 * leaves edit mode and refreshes both adapters. The edit button toggles delete buttons on albums
 * and videos, and each delete goes through a confirmation dialog before files, media records and,
 * for albums, matching download tasks are removed.
 */
package com.nd.android.pad.player.activity.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.android.pad.player.R;
import com.nd.android.pad.player.SystemConst;
import com.nd.android.pad.player.activity.common.CommonContentViewerActivity;
import com.nd.android.pad.player.activity.player.VideoPlayerActivity;
import com.nd.android.pad.player.bean.Album;
import com.nd.android.pad.player.bean.ItemType;
import com.nd.android.pad.player.bean.VideoItem;
import com.nd.android.pad.player.download.FileFetch;
import com.nd.android.pad.player.service.CommonDownloadService;
import com.nd.android.pad.player.util.FileUtil;
import com.nd.android.pad.player.util.MediaDataBaseUtil;
import com.nd.android.pad.player.util.StringUtil;
import com.nd.android.pad.player.util.TheUtility;
import com.nd.android.pad.player.util.VideoUtil;
import com.nd.android.pad.player.util.ZoomImageUtil;
import com.nd.android.pad.player.xmlUtil.XMLParse;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DownloadedActivity extends Activity{

	private Context mContext;
	private ListView albumListView;
	private GridView videoGridView;
	private List<Album> mAlbumList = new ArrayList<Album>();
	private List<VideoItem> mVideoList = new ArrayList<VideoItem>();
	/**
	 * Index into the album adapter. It ranges from 0 to mAlbumList.size(), and the upper value
	 * selects the trailing entry for other local videos.
	 */
	private int curSelectedAlbum = 0;
	private ImageView deleteButton;
	/**
	 * When true, both adapters show their delete buttons. Every resume resets it to false.
	 */
	private boolean editStatus = false;
	/**
	 * Highlight colour for the selected album row, applied with alpha 50 out of 255 so the row
	 * stays readable.
	 */
	private int selectedColor = -256;
	private int selectedAlpha = 50;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    
	    setContentView(R.layout.manager_downloaded);
		mContext = DownloadedActivity.this;
		findLayout();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// initData must run before the notify calls so that both adapters report counts from the
		// freshly loaded lists.
		initData();
		editStatus = false;
		updateEditStatus();
		albumAdapter.notifyDataSetChanged();
		videoAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Backs the video grid from mVideoList, which initVideoList refills for whichever entry
	 * curSelectedAlbum points at.
	 */
	private BaseAdapter videoAdapter = new BaseAdapter() {

		@Override
		public int getCount() {
			return mVideoList.size();
		}

		@Override
		public Object getItem(int position) {
			return mVideoList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			VideoHolder holder;
			if(convertView == null) {
				convertView = View.inflate(mContext, R.layout.manager_downloaded_video_item, null);
				holder = new VideoHolder();
				holder.videoImageView = (ImageView) convertView.findViewById(R.id.video_image);
				holder.videoDeleteButtonView = (ImageButton) convertView.findViewById(R.id.video_delete_btn);
				holder.videoPlayRecordView = (TextView) convertView.findViewById(R.id.video_playrecord); 
				holder.videoNameView = (TextView) convertView.findViewById(R.id.video_name);
				convertView.setTag(holder);
			} else {
				holder = (VideoHolder) convertView.getTag();
			}
			// Captured as final so that the delete and play listeners act on this row's item even
			// after the row view is recycled.
			final VideoItem videoItem = mVideoList.get(position);
			holder.videoDeleteButtonView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Dialogs are built on getParent(), so this activity relies on running inside
					// a parent activity.
					AlertDialog.Builder builder = new AlertDialog.Builder(((Activity)mContext).getParent());
					builder.setTitle(R.string.common_label_prompt)
							.setMessage(R.string.common_do_delete_verify)
							.setPositiveButton(R.string.common_button_confirm, 
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int whichButton) {
											// A failed file delete is only logged, and the item is
											// still removed from the list below.
											try {
											File file = new File(videoItem.getFilePath());
											if (file.exists()) {
												file.delete();
											}
											} catch (Exception ex) {
												ex.printStackTrace();
											}
											mVideoList.remove(videoItem);
											videoAdapter.notifyDataSetChanged();
										    // When the last video of an entry is deleted, the
										    // album list is redrawn as well.
										    if(mVideoList.size() ==0){
										    	albumAdapter.notifyDataSetChanged();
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
			//视频第一帧首帧图截取;如果截取失败，会去默认图片显示
			Bitmap coverSrc = VideoUtil.getVideoThumb(mContext, videoItem.getID());
			if (coverSrc == null) {
					coverSrc = BitmapFactory.decodeResource(mContext.getResources(),R.drawable.main_video_default);
				}
			// The thumbnail is scaled to 200 by 150 before display. The source bitmap, whether a
			// video frame or the default image, is recycled right after.
			Bitmap cover = ZoomImageUtil.formatDownloadVideoBitmap(coverSrc, 200, 150);
			holder.videoImageView.setImageBitmap(cover);
			
			coverSrc.recycle();
			holder.videoImageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Videos from the trailing entry are played as single local files. Album
					// videos go to the player with the whole album as a playlist.
					if(curSelectedAlbum == mAlbumList.size()){
						playLocalVideo(position);
					} else {
						Album album = mAlbumList.get(curSelectedAlbum);
						playVideo(album, position);
					}
				}
			});
			
			if (editStatus) {
				holder.videoDeleteButtonView.setVisibility(View.VISIBLE);
			} else {
				holder.videoDeleteButtonView.setVisibility(View.GONE);
			}
			// Videos in the trailing entry show their raw file name, while album videos get their
			// name passed through StringUtil.formatAlbumName.
			if(curSelectedAlbum == mAlbumList.size()){
				holder.videoNameView.setText(videoItem.getFileName());
			} else {
				holder.videoNameView.setText(StringUtil.formatAlbumName(videoItem.getFileName()));
			}	
			long tempDuration = videoItem.getDuration();
			if (tempDuration == 0) {				
				holder.videoPlayRecordView.setText("00:00:00");//本地播放时长为0时，显示时长:00:00:00
			} else {
				holder.videoPlayRecordView.setText(StringUtil.msToString(tempDuration));
			}
			return convertView;
		}
	};
	
	private class VideoHolder{
		ImageView videoImageView;
		TextView videoNameView;
		ImageButton videoDeleteButtonView;
		TextView videoPlayRecordView;
	}
	
    /**
     * Hands the player the full mVideoList as a parcelable playlist, the tapped position under
     * CHOOSE, URL_TYPE 1 and the album name. The cast requires mVideoList to be an ArrayList at
     * run time, and any failure to start is only logged.
     */
    private void playVideo(Album album, int position) {
		try {
			Intent intent = new Intent(mContext, VideoPlayerActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("URL_TYPE", 1);
			bundle.putParcelableArrayList("PLAYLIST", (ArrayList<VideoItem>) mVideoList);
			bundle.putInt("CHOOSE",position);
			bundle.putString("ALBUM_NAME", album.getAlbumName());
			intent.putExtras(bundle);
			mContext.startActivity(intent);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
    /**
     * 播放本地视频
     * @param position
     */
    private void playLocalVideo(int position){
    	try {
			VideoItem videoItem = mVideoList.get(position);
			// The checks below test the file name, not the full path. Names containing ".nsv" are
			// never played from here.
			String filePath = videoItem.getFileName();
			if(!filePath.contains(".nsv")){
				// A supported file is always started. Otherwise it is started only when
				// VideoPlayerActivity.isNeedVitamio returns false; if not, the tap does nothing.
				if (TheUtility.isSupportFile(filePath, true)) {
					startVideoIntent(position);
				} else if(!VideoPlayerActivity.isNeedVitamio(((Activity)mContext).getParent())) {
					startVideoIntent(position);
				}		
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
    }
    
    /**
	 * 启动视频播放器
	 */
    private void startVideoIntent(int postion){
    	// The player gets the file as a file URI in the intent data, unlike playVideo, which
    	// passes a playlist bundle.
    	Intent intent = new Intent(mContext, VideoPlayerActivity.class);
    	intent.setData(Uri.fromFile(new File(mVideoList.get(postion).getFilePath())));
    	mContext.startActivity(intent);
    }
	
	/**
	 * The icon switches to the save image while editing and back to the edit image otherwise.
	 */
	private void updateEditStatus() {
		if (editStatus) {
			deleteButton.setImageResource(R.drawable.btn_save);
		} else {
			deleteButton.setImageResource(R.drawable.btn_edit);
		}
		
	}

	private void findLayout() {
		albumListView = (ListView) findViewById(R.id.manage_downloaded_album_listview);
		albumListView.setAdapter(albumAdapter);
		albumListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				// Only the rows currently on screen are cleared of their highlight here. Recycled
				// rows get theirs reset in albumAdapter.getView by comparing against
				// curSelectedAlbum.
				curSelectedAlbum = position;
				if (parent != null) {
					for (int i = 0; i < parent.getChildCount(); i++) {
						parent.getChildAt(i).setBackgroundDrawable(null);
					}
				}
				
				v.setBackgroundColor(selectedColor);
				v.getBackground().setAlpha(selectedAlpha);
				// The grid is refilled for the newly selected entry. Tapping the trailing entry
				// (position == mAlbumList.size()) loads the other local videos.
				initVideoList();
				videoAdapter.notifyDataSetChanged();
			}
		});

		videoGridView = (GridView) findViewById(R.id.manager_downloaded_video_right);
		videoGridView.setAdapter(videoAdapter);
		deleteButton = (ImageView) findViewById(R.id.delete_button);
		deleteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Toggling edit mode only changes what the rows draw, so both adapters are
				// refreshed to show or hide their delete buttons.
				editStatus = (!editStatus);
				updateEditStatus();
				albumAdapter.notifyDataSetChanged();
				videoAdapter.notifyDataSetChanged();
			}
		});
	}

	private void initData() {
		// mAlbumList is replaced by a new list on the next line. If getOrderAlbumList throws, the
		// list is left empty.
		mAlbumList.clear();
		try {
			mAlbumList = getOrderAlbumList(SystemConst.ORDERVIDEO_PATH);
			// The local video directory is created if missing. If that path exists as a plain file
			// instead, the method returns early and the video list is not rebuilt.
			File file = new File(SystemConst.LOCALVIDEO_PATH);
			if (!file.exists()) {
				file.mkdir();
			}
			if (file.exists() && file.isFile()) {
				return;
			}
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		initVideoList();
	}
	
	private void initVideoList() {
		mVideoList.clear();
		// curSelectedAlbum must be at most mAlbumList.size(). A larger value would throw in
		// mAlbumList.get.
		if(curSelectedAlbum == mAlbumList.size()){
			mVideoList = VideoBusinessHelper.getOtherVideoList(mContext);
		} else {
			Album album = mAlbumList.get(curSelectedAlbum);
			mVideoList = VideoBusinessHelper.getOrderVideoList(mContext, album);
		}
	}
	
	private BaseAdapter albumAdapter = new BaseAdapter() {
		@Override
		public int getCount() {
			// One extra row beyond the albums. For that position getItem returns null and getView
			// draws the fixed entry.
			return mAlbumList.size() + 1; //电脑上传也要显示
		}

		@Override
		public Object getItem(int position) {
			return position == mAlbumList.size()? null : mAlbumList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			AlbumHolder holder;
			if(convertView == null) {
				convertView = View.inflate(mContext, R.layout.manager_downloaded_album_item, null);
				holder = new AlbumHolder();
				holder.albumDeleteButtonView = (ImageView)convertView.findViewById(R.id.album_delete_button);
				holder.albumImageView = (ImageView) convertView.findViewById(R.id.album_image);
				holder.albumNameView = (TextView) convertView.findViewById(R.id.album_name_view);
				holder.albumActorView = (TextView) convertView.findViewById(R.id.album_actor_view);
				convertView.setTag(holder);
			} else {
				holder = (AlbumHolder)convertView.getTag();
			}
			// 复用的行也要绑定当前位置
			holder.albumDeleteButtonView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					deleteAlbum(position);
				}
			});
			
			// The highlight is reapplied on every bind, because a recycled row may carry the
			// background of another position.
			if(curSelectedAlbum == position) {
				convertView.setBackgroundColor(selectedColor);
				convertView.getBackground().setAlpha(selectedAlpha);
			} else {
				convertView.setBackgroundDrawable(null);
			}
			
			// Album rows show the cover, name and actor, using a default string for null values,
			// and a delete button while editing. Tapping the cover opens the album detail page.
			if (position < mAlbumList.size()) {
				final Album album = mAlbumList.get(position);
				Bitmap bitmap = XMLParse.getCoverFileBitmap(album);
				if (bitmap == null) {
					holder.albumImageView.setImageResource(R.drawable.bg_poster_default);
				} else {
					holder.albumImageView.setImageBitmap(bitmap);
				}
				
				String defaultValue = mContext.getString(R.string.download_default_value);
				holder.albumNameView.setText(StringUtil.formatStringNull(album.getAlbumName(), defaultValue));
				holder.albumActorView.setText(mContext.getString(R.string.download_video_actor, 
						StringUtil.formatStringNull(album.getActor(), defaultValue)));
				holder.albumActorView.setVisibility(View.VISIBLE);
				
				if (editStatus) {
					holder.albumDeleteButtonView.setVisibility(View.VISIBLE);
				} else {
					holder.albumDeleteButtonView.setVisibility(View.GONE);
				}
				
				holder.albumImageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startAlbumDetail(album.getAlbumID());
					}
				});
			} else {
				// The trailing entry gets fixed text and image, never shows a delete button, and
				// its image listener is cleared so a recycled album row does not keep opening
				// album details.
				holder.albumImageView.setImageResource(R.drawable.other_backgroud);
				holder.albumNameView.setText("电脑上传");
				holder.albumActorView.setVisibility(View.GONE);
				holder.albumDeleteButtonView.setVisibility(View.GONE);
				
				holder.albumImageView.setOnClickListener(null);
			}
			return convertView;
		}
		

	};
	
	private class AlbumHolder {
		ImageView albumImageView;
		ImageView albumDeleteButtonView;
		TextView albumNameView;
		TextView albumActorView;
	}
	
	/**
	 * 获取有序专辑List
	 * @param fileDir
	 * @return
	 */
	private List<Album> getOrderAlbumList(String fileDir) {
		// Only subdirectories that contain at least one file matching
		// TheUtility.mSupportMediaTypeList become albums. Plain files and empty folders are
		// skipped.
		List<Album> albumList = new ArrayList<Album>();
		try {
			File file = new File(fileDir);
			if (file.exists()) {
				File[] list = file.listFiles();
				if (list != null && list.length > 0) {
					for (File albumfile : list) {
						if (!albumfile.isFile()) {
							Album album = new Album();
							// The album is filled from its config first. The name is then set to
							// the folder name, so the folder name is what deleteAlbum compares
							// with download task names.
							album.parseFromConfig(albumfile.getName());
							album.setAlbumName(albumfile.getName());
							album.setAlbumDirectory(albumfile);
							
							List<File> fileList  = TheUtility.listFiles(albumfile.getAbsolutePath(), 
									TheUtility.mSupportMediaTypeList, null, false);
							if (fileList != null && fileList.size() !=0) {
							   album.setVideoSum(fileList.size());
							   // The unwatched flag is set when MediaDataBaseUtil reports more
							   // than zero unwatched items under the folder path.
							   if (MediaDataBaseUtil.getUnWatchNumber(mContext, 
									   albumfile.getAbsolutePath()) > 0) {
									album.setHasUnWatchVideo(true);
							   }
							    
							   albumList.add(album);
							}	
						}
					}
				}
			}
			
			// Sorts newest update time first by negating compareTo, with null update times after
			// all non-null ones. Example: times T2 newer than T1 and null give the order T2, T1,
			// null.
			Collections.sort(albumList, new Comparator<Album>() {
				public int compare(Album lhs, Album rhs) {
					if (lhs.getUpdateTime() == null) {
						return rhs.getUpdateTime() == null ? 0 : 1;
					}
					if (rhs.getUpdateTime() == null) {
						return -1;
					}
					
					return (-lhs.getUpdateTime().compareTo(rhs.getUpdateTime()));
				}
			});
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return albumList;
	}
	
	/**
	 * 启动专辑详情Activity
	 */
	private void startAlbumDetail(String albumid) {
		// The album ID is appended to SystemConst.VIDEO_ALBUM_DETAIL, and the same string is
		// passed as both URL and BASEURL.
		String baseUrl = SystemConst.VIDEO_ALBUM_DETAIL + albumid;
		Intent intent = new Intent(mContext, CommonContentViewerActivity.class);
		intent.putExtra("URL", baseUrl);
		intent.putExtra("BASEURL", baseUrl);
		intent.putExtra("TYPE", SystemConst.TYPE_VIDEO);
		mContext.startActivity(intent);
	}
	
	/**
	 * 删除专辑
	 * @param position
	 */
	private void deleteAlbum(final int position) {
		// Picks one of three confirmation dialogs. If an observed download task's cname equals
		// this album's name, the dialog warns about active downloads and, on confirm, removes
		// those tasks first. If there are no tasks or none match, it is the plain album delete
		// prompt.
		final Album album = mAlbumList.get(position);
		
		// The task list is searched once to choose the message, then searched again inside the
		// confirm handler, so tasks that finished in between are matched against the list as it
		// stands then.
		final List<FileFetch> fetchList = CommonDownloadService.getObserveDownloadTaskList();
		if (!fetchList.isEmpty()) {
			boolean isDeleteDownloadTask = false;
			
			for (FileFetch fileFetch : fetchList) {
				String name = fileFetch.getFetchInfo().getCname();
				if (album.getAlbumName().equals(name)) {
					isDeleteDownloadTask = true;
					break;
				}
			}
			if (isDeleteDownloadTask) {
				AlertDialog.Builder builder = new AlertDialog.Builder(((Activity)mContext).getParent());
				builder.setTitle(R.string.common_label_prompt)
						.setMessage(R.string.order_label_deleteDownloadingAlbumTip)
						.setPositiveButton(R.string.common_button_confirm, 
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int whichButton) {
										try {
											for (FileFetch fileFetch : fetchList) {
												String name = fileFetch.getFetchInfo().getCname();
												if (album.getAlbumName().equals(name)) {
													CommonDownloadService.removeDownloadingFileFetch(fileFetch);
												}
											}
											
											// The notification posted under the id
											// R.string.app_name is cancelled along with the
											// removed downloads.
											NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
											manager.cancel(R.string.app_name);
											deleteAlbumDetail(position);
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								})
						.setNegativeButton(R.string.common_button_cancel, 
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int whichButton) {
										
									}
								}).create().show();
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(((Activity)mContext).getParent());
				builder.setTitle(R.string.common_label_prompt)
						.setMessage(R.string.order_label_deleteAlbumTip)
						.setPositiveButton(R.string.common_button_confirm, 
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int whichButton) {
										try {
											deleteAlbumDetail(position);
										}  catch (Exception ex) {
											ex.printStackTrace();
										}
									}
								})
						.setNegativeButton(R.string.common_button_cancel, 
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int whichButton) {
										
									}
								}).create().show();
			}
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(((Activity)mContext).getParent());
			builder.setTitle(R.string.common_label_prompt)
					.setMessage(R.string.order_label_deleteAlbumTip)
					.setPositiveButton(R.string.common_button_confirm, 
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int whichButton) {
									try {
										deleteAlbumDetail(position);
									}  catch (Exception ex) {
										ex.printStackTrace();
									}
								}
							})
					.setNegativeButton(R.string.common_button_cancel, 
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
									
								}
							}).create().show();
		}
	}
	
	/**
	 * 删除专辑详情
	 * @param position
	 */
	private void deleteAlbumDetail(int position) {
		// Media records are removed by path prefix: every _data starting with the album directory
		// path and a separator matches the LIKE pattern ending in '%'.
		XMLParse.deleteDbRecord(mContext, null, "_data like '" + 
				mAlbumList.get(position).getAlbumDirectory().getAbsolutePath().replace("'", "''") + File.separator + "%'");
		// The folder is deleted only after the media records under it are removed, and before the
		// album leaves mAlbumList, since both steps read its directory from the list entry.
		FileUtil.deleteDirectory(mAlbumList.get(position).getAlbumDirectory().getAbsolutePath());
		mAlbumList.remove(position);
		// Keeps the selection on the same entry when an earlier album is removed. Example:
		// selected 3, delete 1, selection becomes 2. If the selected album itself is deleted, the
		// index now points at the next entry: with 3 albums, selected and deleted 2, the index 2
		// equals the new size and selects the trailing entry.
		if (curSelectedAlbum > position) {
			curSelectedAlbum--;
		}
		TheUtility.showDownloadTip(mContext, R.string.common_delete_success);
		albumAdapter.notifyDataSetChanged();
		// The video list is rebuilt for curSelectedAlbum, shifted down if it followed the removed entry.
		initVideoList();
		videoAdapter.notifyDataSetChanged();
	}
}
