package com.nd.android.pad.player.activity.player;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.nd.android.pad.player.PlayerApplication;
import com.nd.android.pad.player.R;
import com.nd.android.pad.player.SystemConst;
import com.nd.android.pad.player.bean.VideoItem;
import com.nd.android.pad.player.thread.ErrorVideoReportThread;
import com.nd.android.pad.player.util.MediaDataBaseUtil;
import com.nd.android.pad.player.util.StringUtil;
import com.nd.android.pad.player.util.TheUtility;
import com.nd.android.pad.player.view.SoundView;
import com.nd.android.pad.player.xmlUtil.XMLParse;

import java.io.File;
import java.util.ArrayList;

/**
 * 原生播放界面：VideoPlayerActivity 把平台能播放的文件和合集转到这里。
 * <p>
 * Plays item CHOOSE of the PLAYLIST extra in a VideoView; without a playlist, the intent's data is a
 * one-item list. Previous and next move in the list. A local file that is played goes to the front
 * of PlayerApplication.historyList (under ALBUM_NAME when one is given), and the position reached is
 * kept as its bookmark when the video is left; playback resumes from a bookmark.
 */
public class VideoOriginalPlayerActivity extends Activity {
	/** VideoItem.getVideoFlag() of a file the player cannot decode (.nsv). */
	private static final int FLAG_NSV = 2;

	private VideoView mVideoView;
	private View mTopBar;
	private View mControlBar;
	private SoundView mSoundView;
	private TextView mNameView;
	private TextView mPlayedView;
	private TextView mDurationView;
	private SeekBar mSeekBar;
	private Button mPlayButton;

	private ArrayList<VideoItem> mPlayList;
	private int mPosition = -1;
	private String mAlbumName;
	/** Set when the screen is left, so that coming back resumes the video. */
	private boolean mLeft = false;
	private Handler mHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.video_player);
		findView();

		Intent intent = getIntent();
		mAlbumName = intent.getStringExtra("ALBUM_NAME");
		mPlayList = intent.getParcelableArrayListExtra("PLAYLIST");
		int choose = intent.getIntExtra("CHOOSE", 0);
		if (mPlayList == null || mPlayList.isEmpty()) {
			mPlayList = new ArrayList<VideoItem>();
			if (intent.getData() != null)
				mPlayList.add(itemOfUri(intent.getData()));
			choose = 0;
		}
		if (choose < 0 || choose >= mPlayList.size() || !play(choose))
			finish();
	}

	private void findView() {
		mVideoView = (VideoView) findViewById(R.id.vv);
		mTopBar = findViewById(R.id.video_top);
		mControlBar = findViewById(R.id.bottomMenu);
		mSoundView = (SoundView) findViewById(R.id.sound_view);
		mNameView = (TextView) findViewById(R.id.video_name);
		mPlayedView = (TextView) findViewById(R.id.has_played);
		mDurationView = (TextView) findViewById(R.id.duration);
		mSeekBar = (SeekBar) findViewById(R.id.seekbar);
		mPlayButton = (Button) findViewById(R.id.button3);

		mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			public void onPrepared(MediaPlayer mp) {
				int duration = mVideoView.getDuration();
				mSeekBar.setMax(duration);
				mDurationView.setText(StringUtil.msToString(duration));
				if (duration > 0)
					mPlayList.get(mPosition).setDuration(duration);
			}
		});
		mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				// A video watched to its end starts from the beginning next time.
				VideoItem done = mPlayList.get(mPosition);
				done.setBookMark(0);
				saveBookMark(done);
				if (mPosition + 1 < mPlayList.size() && play(mPosition + 1))
					return;
				mPosition = -1;
				finish();
			}
		});
		mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			public boolean onError(MediaPlayer mp, int what, int extra) {
				VideoItem item = mPlayList.get(mPosition);
				new Thread(new ErrorVideoReportThread(getApplicationContext(), item.getFileSize(), item.getFilePath()))
						.start();
				TheUtility.showDownloadTip(VideoOriginalPlayerActivity.this, R.string.video_error);
				finish();
				return true;
			}
		});
		// A tap on the video shows or hides the title and control bars.
		mVideoView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				boolean show = mControlBar.getVisibility() != View.VISIBLE;
				showControl(mTopBar, show);
				showControl(mControlBar, show);
				if (!show)
					mSoundView.setVisibility(View.GONE);
			}
		});

		findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.button2).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (mPosition <= 0) {
					TheUtility.showDownloadTip(VideoOriginalPlayerActivity.this, R.string.video_previous_empty);
				} else {
					keepBookMark();
					play(mPosition - 1);
				}
			}
		});
		findViewById(R.id.button4).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (mPosition + 1 >= mPlayList.size()) {
					TheUtility.showDownloadTip(VideoOriginalPlayerActivity.this, R.string.video_next_empty);
				} else {
					keepBookMark();
					play(mPosition + 1);
				}
			}
		});
		mPlayButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (mVideoView.isPlaying()) {
					mVideoView.pause();
					mPlayButton.setText(R.string.common_play);
				} else {
					mVideoView.start();
					mPlayButton.setText(R.string.common_buttom_stop);
				}
			}
		});
		findViewById(R.id.button5).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mSoundView.setVisibility(mSoundView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			}
		});
		// The bar's 0..7 steps are twice as coarse as the stream volume (SoundView reads volume / 2).
		mSoundView.setOnVolumeChangeListener(new SoundView.OnVolumeChangedListener() {
			public void setYourVolume(int index) {
				AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
				am.setStreamVolume(AudioManager.STREAM_MUSIC, index * 2, 0);
			}
		});
		mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				if (fromUser)
					mVideoView.seekTo(progress);
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
	}

	/**
	 * Item of a data Uri alone: a file:// Uri gets the media library's id, duration and bookmark,
	 * any other Uri (a stream) keeps its text as the path.
	 */
	private VideoItem itemOfUri(Uri uri) {
		VideoItem item = new VideoItem();
		if ("file".equals(uri.getScheme())) {
			File file = new File(uri.getPath());
			item.setFilePath(file.getAbsolutePath());
			item.setFileName(file.getName());
			item.setFileSize(file.length());
			MediaDataBaseUtil.setVideoItemFromDataBase(this, item);
		} else {
			item.setOnlyFilePath(uri.toString());
			item.setFileName(uri.getLastPathSegment());
		}
		return item;
	}

	/**
	 * Starts item index of the playlist, from its bookmark, and puts a local file at the front of the
	 * history. An item the player cannot decode is refused with a tip; false then.
	 */
	private boolean play(int index) {
		VideoItem item = mPlayList.get(index);
		if (item.getVideoFlag() == FLAG_NSV) {
			TheUtility.showDownloadTip(this, R.string.video_nsv_error);
			return false;
		}
		mPosition = index;
		String path = item.getFilePath();
		boolean local = path.startsWith("/");
		mNameView.setText(mAlbumName == null || "".equals(mAlbumName) ? item.getFileName() : mAlbumName + "  "
				+ StringUtil.formatAlbumName(item.getFileName()));
		mPlayedView.setText(StringUtil.msToString(item.getBookMark() > 0 ? item.getBookMark() : 0));
		mDurationView.setText(StringUtil.msToString(item.getDuration() > 0 ? item.getDuration() : 0));
		mVideoView.setVideoURI(local ? Uri.fromFile(new File(path)) : Uri.parse(path));
		if (item.getBookMark() > 0)
			mVideoView.seekTo((int) item.getBookMark());
		mVideoView.start();
		mPlayButton.setText(R.string.common_buttom_stop);

		if (local) {
			if (mAlbumName != null && !"".equals(mAlbumName))
				item.setAlbumName(mAlbumName);
			item.setUpdateTime(System.currentTimeMillis());
			XMLParse.addHistoryList(PlayerApplication.historyList, item);
		}
		return true;
	}

	/** The current item's bookmark becomes the position reached, in the history and the media library. */
	private void keepBookMark() {
		if (mPosition < 0)
			return;
		VideoItem item = mPlayList.get(mPosition);
		int position = mVideoView.getCurrentPosition();
		if (position > 0)
			item.setBookMark(position);
		saveBookMark(item);
	}

	/** Writes the item's bookmark to the media library, and the history to its file. */
	private void saveBookMark(VideoItem item) {
		if (item.getID() > 0) {
			try {
				ContentValues values = new ContentValues();
				values.put(MediaStore.Video.Media.BOOKMARK, item.getBookMark());
				getContentResolver().update(ContentUris.withAppendedId(PlayerApplication.MEDIA_URL, item.getID()),
						values, null, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Only once the history file has been read, so that it is never overwritten with less.
		if (PlayerApplication.hasReadHistory)
			XMLParse.writeHistoryFile(new File(SystemConst.HISTORYFILE), PlayerApplication.historyList);
	}

	private void showControl(View view, boolean show) {
		view.startAnimation(AnimationUtils.loadAnimation(this, show ? R.anim.control_visible : R.anim.control_invisible));
		view.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
	}

	/** Moves the seek bar and the played time along once a second. */
	private Runnable mProgress = new Runnable() {
		public void run() {
			int position = mVideoView.getCurrentPosition();
			mSeekBar.setProgress(position);
			mPlayedView.setText(StringUtil.msToString(position));
			mHandler.postDelayed(this, 1000);
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		if (mLeft && mPosition >= 0) {
			mLeft = false;
			mVideoView.seekTo((int) mPlayList.get(mPosition).getBookMark());
			mVideoView.start();
			mPlayButton.setText(R.string.common_buttom_stop);
		}
		mHandler.post(mProgress);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mHandler.removeCallbacks(mProgress);
		if (mPosition >= 0) {
			keepBookMark();
			mVideoView.pause();
			mLeft = true;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mVideoView.stopPlayback();
	}
}
