/*
 * Drives a home-screen widget that pages through a server list of videos four at a time and shows
 * up to three hot search words. onUpdate, and the next/last broadcasts handled in onReceive, set
 * the shared static page number and call refreshAll. refreshAll rebinds the buttons and starts two
 * background document requests. Their results arrive on handler, which fills widgetInfos or
 * hotKeys, redraws into the single shared remoteView and pushes it to every instance of this
 * widget. Slots whose cover image is not cached start image downloads that report back through
 * imageHandler, which redraws only that slot.
 */
package com.nd.android.pad.player.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RemoteViews;

import com.nd.android.pad.player.R;
import com.nd.android.pad.player.SystemConst;
import com.nd.android.pad.player.activity.LoadingActivity;
import com.nd.android.pad.player.bean.WidgetBean;
import com.nd.android.pad.player.task.DocumentUnWriteProcessTask;
import com.nd.android.pad.player.task.ImageProcessTask;
import com.nd.android.pad.player.util.AppUtil;
import com.nd.android.pad.player.util.HttpRemoteRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;

public class PlayerWidget extends AppWidgetProvider {

    /**
     * Each page button has its own action, so the next and last PendingIntents stay separate even
     * though both use request code 0.
     */
    private static final String WIDGET_BUTTON_CLICK_NEXT = "com.nd.android.player.widget.ButtonClick.next";
    private static final String WIDGET_BUTTON_CLICK_LAST = "com.nd.android.player.widget.ButtonClick.last";
    private static final String WIDGET_BUTTON_CLICK_NULL = "com.nd.android.player.widget.ButtonClick.null";
    /**
     * List endpoint; refreshList appends pageIndex and pageSize to it.
     */
    private static final String WIDGET_URL = SystemConst.OUTTER_HEAD + "Video.ashx/GetWidgetsVideo";
    /**
     * Cover images are cached here as <id>.jpg, and refreshListItem reads them before it decides
     * whether to download.
     */
    private static final String WIDGET_IMAGE_CACHE_PATH = SystemConst.LOCALCACHE_PATH + "WIDGET" + "/";
    private static final String HOTSEARCH_URL = SystemConst.OUTTER_HEAD + "Video.ashx/SearchByKey?action=getHotSearchKey"; 
    
    /**
     * Set at the start of onUpdate and onReceive before any request starts; both handlers and the
     * click builders read it, so they rely on one of those callbacks having run first.
     */
    private Context mContext;
    /**
     * These bitmaps are decoded lazily by getDefaultBitmap and getStarBitmap and reused across
     * slots; onDeleted recycles them and nulls them, so the getters decode fresh copies on the
     * next use.
     */
    private Bitmap defaultBitmap;
    private Bitmap checkStarBitmap;
    private Bitmap halfStarBitmap;
    private Bitmap uncheckStarBitmap;
    /**
     * Filled by handler from the list response; entry i is drawn in slot i, and slots at or past
     * its size are drawn blank.
     */
    private List<WidgetBean> widgetInfos = new ArrayList<WidgetBean>();
    private List<String> hotKeys = new ArrayList<String>();
    /**
     * Every text, image and click binding piles up in this one view, and updateAppWidget sends it
     * whole, so each push carries all bindings set so far.
     */
    private RemoteViews remoteView;
    /**
     * The message's what is the slot index (0 to 3) that refreshListItem gave to ImageProcessTask;
     * redrawing that slot now finds the cached file and shows it instead of the placeholder.
     */
    Handler imageHandler = new Handler() {
        public void handleMessage(Message msg) {
            // A message with arg1 of 1 is dropped without touching the view.
            if (msg.arg1 == 1) {
                return;
            } 
            int type = msg.what;
            
            // remoteView already exists here, because image tasks are only started from
            // refreshListItem, which draws into it.
            refreshListItem(type);
            //调用更新
            AppWidgetManager appWidgetManger = AppWidgetManager.getInstance(mContext);
            int[] appIds = appWidgetManger.getAppWidgetIds(new ComponentName(mContext,
                    PlayerWidget.class));
            appWidgetManger.updateAppWidget(appIds, remoteView);
            super.handleMessage(msg);
        }
    };
    /**
     * Receives parsed documents: what 0 is the video page and what 1 is the hot-word list,
     * matching the last argument passed to each DocumentUnWriteProcessTask.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.arg1 == 1) {
                return;
            } 
            int type = msg.what;
            if (type == 0) {
	            Document doc = (Document) msg.obj;
	            // The list is cleared before parsing so a shorter page keeps no entries from the
	            // previous one; for example, a page of 2 items leaves slots 2 and 3 blank.
	            widgetInfos.clear();
	            AppUtil.getWidgetInfo(widgetInfos,doc);
	            if (remoteView == null) {
	            	remoteView = new RemoteViews(mContext.getPackageName(),
	                        R.layout.player_widget);
	            }
	            // 更新列表
	            AppWidgetManager appWidgetManger = AppWidgetManager.getInstance(mContext);
	            int[] appIds = appWidgetManger.getAppWidgetIds(new ComponentName(mContext,
	                    PlayerWidget.class));
	            // All four slots are redrawn, not just widgetInfos.size() of them, so slots that
	            // were full on the previous page are reset.
	            for (int i = 0; i < 4; i++) {
	            	refreshListItem(i);	            	
	            }
	            appWidgetManger.updateAppWidget(appIds, remoteView);
            } else if (type == 1) {
                Document doc = (Document) msg.obj;
                hotKeys.clear();
                AppUtil.getWidgetSearchKeyInfo(hotKeys, doc);
                if (remoteView == null) {
                    remoteView = new RemoteViews(mContext.getPackageName(),
                            R.layout.player_widget);
                }
                // 更新列表
                AppWidgetManager appWidgetManger = AppWidgetManager.getInstance(mContext);
                int[] appIds = appWidgetManger.getAppWidgetIds(new ComponentName(mContext,
                        PlayerWidget.class));
                // Only the first three keys reach a view and any more fall to the default case;
                // with fewer than three, the remaining labels keep their earlier text and click.
                for (int i = 0; i < hotKeys.size(); i++) {
                    String key = hotKeys.get(i);
                    switch (i) {
                    case 0:
                        remoteView.setTextViewText(R.id.search_key1, key);
                        setHotKeyClick(R.id.search_key1, key);
                        break;
                    case 1:
                        remoteView.setTextViewText(R.id.search_key2, key);
                        setHotKeyClick(R.id.search_key2, key);
                        break;
                    case 2:
                        remoteView.setTextViewText(R.id.search_key3, key);
                        setHotKeyClick(R.id.search_key3, key);
                        break;
                    default:
                        break;
                    }
                }
                appWidgetManger.updateAppWidget(appIds, remoteView);
            }
            
            super.handleMessage(msg);
        }
    };

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
            int[] appWidgetIds) {
        mContext = context;
        
        // Each system update starts again from the first page.
        PlayerWidgetBean.page = 1;
        // A fresh view comes first, so it keeps the button intents that refreshList sets. The two
        // requests below finish later and redraw through the handler.
        remoteView = new RemoteViews(context.getPackageName(),
                R.layout.player_widget);
        refreshAll(context);
        
        // Same button state that updateButton sets for page 1, written again onto the fresh view
        // before it is sent.
        remoteView.setViewVisibility(R.id.btn_last, View.INVISIBLE);
        remoteView.setViewVisibility(R.id.btn_next, View.VISIBLE);
        
        // 更新列表
        appWidgetManager.updateAppWidget(appWidgetIds, remoteView);
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        mContext = context;
        // The page lives in a static field because the value has to outlast this call and carry
        // over to the next button broadcast.
        if (intent.getAction().equals(WIDGET_BUTTON_CLICK_NEXT)) {
            PlayerWidgetBean.page = PlayerWidgetBean.page + 1;
            refreshAll(context);

        } else if (intent.getAction().equals(WIDGET_BUTTON_CLICK_LAST)) {
            // Clamped at 1, so repeated taps never request page 0 or below.
            PlayerWidgetBean.page = PlayerWidgetBean.page - 1;
            if (PlayerWidgetBean.page <= 1) {
                PlayerWidgetBean.page = 1;
            }
            refreshAll(context);
        }
        // super runs for every action, so the standard widget broadcasts still reach onUpdate and
        // onDeleted.
        super.onReceive(context, intent);
    }
    
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
    	// Each cached bitmap is recycled and nulled so that the lazy getters decode a new one
    	// instead of handing out a recycled bitmap.
    	if (defaultBitmap != null) {
    		defaultBitmap.recycle();
    		defaultBitmap = null;
    	}
    	if (checkStarBitmap != null) {
    		checkStarBitmap.recycle();
    		checkStarBitmap = null;
    	}
    	if (halfStarBitmap != null) {
    		halfStarBitmap.recycle();
    		halfStarBitmap = null;
    	}
    	if (uncheckStarBitmap != null) {
    		uncheckStarBitmap.recycle();
    		uncheckStarBitmap = null;
    	}
    	super.onDeleted(context, appWidgetIds);
    }

    /**
     * The host keeps only the latest view it was sent, so a page turn binds the "more" button and the
     * hot words again along with the page's list and buttons.
     */
    private void refreshAll(Context context) {
        if (remoteView == null) {
            remoteView = new RemoteViews(context.getPackageName(), R.layout.player_widget);
        }
        // The more button opens LoadingActivity with videoId -1, the same value that blank slots
        // use.
        setListItemClick(R.id.btn_morevideo, "-1");
        refreshList(context);
        refreshSearchKey();
    }

    private void refreshSearchKey() {
        // Requests the hot words in the background; handler's what == 1 branch draws them.
        DocumentUnWriteProcessTask documentUnWriteProcessTask = new DocumentUnWriteProcessTask(mContext, HOTSEARCH_URL,
                handler, 1);
        documentUnWriteProcessTask.execute();
    }

    /**
     * Shows and wires the page buttons: page 1 hides last, page 4 hides next, and every other page
     * shows both. It pushes at once, so the buttons change before the list request returns.
     */
    private void updateButton(Context mContext) {
        if (remoteView == null) {
            remoteView = new RemoteViews(mContext.getPackageName(),
                    R.layout.player_widget);
        }
        // 更新列表
        AppWidgetManager appWidgetManger = AppWidgetManager.getInstance(mContext);
        int[] appIds = appWidgetManger.getAppWidgetIds(new ComponentName(mContext,
        		PlayerWidget.class));
        if (PlayerWidgetBean.page == 1) {
            remoteView.setViewVisibility(R.id.btn_last, View.INVISIBLE);
            remoteView.setViewVisibility(R.id.btn_next, View.VISIBLE);

            // Only next is wired here, because last is hidden on page 1.
            Intent inext = new Intent(WIDGET_BUTTON_CLICK_NEXT).setClass(mContext, PlayerWidget.class);
            PendingIntent pnext = PendingIntent.getBroadcast(
                    mContext, 0, inext, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            remoteView.setOnClickPendingIntent(R.id.btn_next, pnext);

        } else if (PlayerWidgetBean.page == 4) {
            remoteView.setViewVisibility(R.id.btn_next, View.INVISIBLE);
            remoteView.setViewVisibility(R.id.btn_last, View.VISIBLE);

            Intent ilast = new Intent(WIDGET_BUTTON_CLICK_LAST).setClass(mContext, PlayerWidget.class);
            PendingIntent plast = PendingIntent.getBroadcast(mContext,
                    0, ilast, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            remoteView.setOnClickPendingIntent(R.id.btn_last, plast);
        } else {
            // Pages 2 and 3 reach this branch, and so would any page above 4.
            remoteView.setViewVisibility(R.id.btn_next, View.VISIBLE);
            Intent inext = new Intent(WIDGET_BUTTON_CLICK_NEXT).setClass(mContext, PlayerWidget.class);
            PendingIntent pnext = PendingIntent.getBroadcast(
                    mContext, 0, inext, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            remoteView.setOnClickPendingIntent(R.id.btn_next, pnext);
            
            remoteView.setViewVisibility(R.id.btn_last, View.VISIBLE);
            Intent ilast = new Intent(WIDGET_BUTTON_CLICK_LAST).setClass(mContext, PlayerWidget.class);
            PendingIntent plast = PendingIntent.getBroadcast(mContext,
                    0, ilast, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            remoteView.setOnClickPendingIntent(R.id.btn_last, plast);
        }
        appWidgetManger.updateAppWidget(appIds, remoteView);
    }

    /**
     * Buttons are updated first and the list request follows; pageSize 4 matches the four slots,
     * and the response comes back on handler as what 0.
     */
    private void refreshList(Context mContext) {
        updateButton(mContext);
        
        StringBuffer url = new StringBuffer();
        url.append(WIDGET_URL);
        HttpRemoteRequest.appendAttrValue(url, "pageIndex", PlayerWidgetBean.page + "");
        HttpRemoteRequest.appendAttrValue(url, "pageSize", "4");
        DocumentUnWriteProcessTask task = new DocumentUnWriteProcessTask(mContext, url.toString(),handler,0);
        task.execute();
    }
    
    /**
     * Draws slot i (0 to 3) from widgetInfos[i]: title, introduction, cover, five stars and the
     * click that opens the video.
     */
    private void refreshListItem(int i) {
    	// Slots with no entry are blanked: empty texts, placeholder image, stars hidden and a
    	// click carrying videoId -1.
    	if(i >= widgetInfos.size()){
    		switch (i) {
	            case 0:
	                remoteView.setTextViewText(R.id.widget_title_1, "");
	                remoteView.setTextViewText(R.id.widget_describe_1, "");
	                remoteView.setImageViewBitmap(R.id.layout_image_1, getDefaultBitmap());
	                remoteView.setViewVisibility(R.id.star_layout1, View.GONE);
	                setListItemClick(R.id.layout_1, "-1");
	                break;
	            case 1:
	                remoteView.setTextViewText(R.id.widget_title_2, "");
	                remoteView.setTextViewText(R.id.widget_describe_2, "");
	                remoteView.setImageViewBitmap(R.id.layout_image_2, getDefaultBitmap());
	                remoteView.setViewVisibility(R.id.star_layout2, View.GONE);
	                setListItemClick(R.id.layout_2, "-1");
	                break;
	            case 2:
	                remoteView.setTextViewText(R.id.widget_title_3, "");
	                remoteView.setTextViewText(R.id.widget_describe_3, "");
	                remoteView.setImageViewBitmap(R.id.layout_image_3, getDefaultBitmap());
	                remoteView.setViewVisibility(R.id.star_layout3, View.GONE);
	                setListItemClick(R.id.layout_3, "-1");
	                break;
	            case 3:
	                remoteView.setTextViewText(R.id.widget_title_4, "");
	                remoteView.setTextViewText(R.id.widget_describe_4, "");
	                remoteView.setImageViewBitmap(R.id.layout_image_4, getDefaultBitmap());
	                remoteView.setViewVisibility(R.id.star_layout4, View.GONE);
	                setListItemClick(R.id.layout_4, "-1");
	                break;
            }
    		return;
    	}
    	WidgetBean widgetBean = widgetInfos.get(i);

    	Bitmap bitmap = null;
    	
        // The file name is built from the video id, so the same video reuses one cached cover
        // across pages.
        String filePath = WIDGET_IMAGE_CACHE_PATH + widgetBean.getId() + ".jpg";
        File cache = new File(filePath);
        if (cache.exists()) {
            // When the file exists it is decoded on this thread each time the slot is drawn.
            bitmap = BitmapFactory.decodeFile(filePath);
        }
        switch (i) {
            case 0:
                remoteView.setTextViewText(R.id.widget_title_1, widgetBean.getName());
                remoteView.setTextViewText(R.id.widget_describe_1, widgetBean.getIntroduction());
                if (bitmap != null) {
                    remoteView.setImageViewBitmap(R.id.layout_image_1, bitmap);
                } else {
                    // Shows the placeholder now and downloads into filePath; imageHandler later
                    // redraws slot i, and that pass finds the file.
                    remoteView.setImageViewBitmap(R.id.layout_image_1, getDefaultBitmap());
                    ImageProcessTask imageProcessTask = new ImageProcessTask(mContext, imageHandler,
                            i, filePath, widgetBean.getPictureUrl());
                    imageProcessTask.execute();
                }
                remoteView.setViewVisibility(R.id.star_layout1, View.VISIBLE);
                // A missing score counts as 0; a non-numeric one makes Integer.valueOf throw
                // NumberFormatException.
                int score = Integer.valueOf(widgetBean.getScore() == null ? "0" : widgetBean.getScore());
                // Five stars per slot, each filled from the same score by setScoreImage.
                for (int j = 0; j < 5; j++) {
                	setScoreImage(remoteView, getViewId(i, j), j, score);
				}
                setListItemClick(R.id.layout_1, widgetBean.getId());
                break;
            case 1:
                remoteView.setTextViewText(R.id.widget_title_2, widgetBean.getName());
                remoteView.setTextViewText(R.id.widget_describe_2, widgetBean.getIntroduction());
                if (bitmap != null) {
                    remoteView.setImageViewBitmap(R.id.layout_image_2, bitmap);
                } else {
                    remoteView.setImageViewBitmap(R.id.layout_image_2, getDefaultBitmap());
                    ImageProcessTask imageProcessTask = new ImageProcessTask(mContext, imageHandler,
                            i, filePath, widgetBean.getPictureUrl());
                    imageProcessTask.execute();
                }
                remoteView.setViewVisibility(R.id.star_layout2, View.VISIBLE);
                score = Integer.valueOf(widgetBean.getScore() == null ? "0" : widgetBean.getScore());
                for (int j = 0; j < 5; j++) {
                	setScoreImage(remoteView, getViewId(i, j), j, score);
				}
                setListItemClick(R.id.layout_2, widgetBean.getId());
                break;
            case 2:
                remoteView.setTextViewText(R.id.widget_title_3, widgetBean.getName());
                remoteView.setTextViewText(R.id.widget_describe_3, widgetBean.getIntroduction());
                if (bitmap != null) {
                    remoteView.setImageViewBitmap(R.id.layout_image_3, bitmap);
                } else {
                    remoteView.setImageViewBitmap(R.id.layout_image_3, getDefaultBitmap());
                    ImageProcessTask imageProcessTask = new ImageProcessTask(mContext, imageHandler,
                            i, filePath, widgetBean.getPictureUrl());
                    imageProcessTask.execute();
                }
                remoteView.setViewVisibility(R.id.star_layout3, View.VISIBLE);
                score = Integer.valueOf(widgetBean.getScore() == null ? "0" : widgetBean.getScore());
                for (int j = 0; j < 5; j++) {
                	setScoreImage(remoteView, getViewId(i, j), j, score);
				}
                setListItemClick(R.id.layout_3, widgetBean.getId());
                break;
            case 3:
                remoteView.setTextViewText(R.id.widget_title_4, widgetBean.getName());
                remoteView.setTextViewText(R.id.widget_describe_4, widgetBean.getIntroduction());
                if (bitmap != null) {
                    remoteView.setImageViewBitmap(R.id.layout_image_4, bitmap);
                } else {
                    remoteView.setImageViewBitmap(R.id.layout_image_4, getDefaultBitmap());
                    ImageProcessTask imageProcessTask = new ImageProcessTask(mContext, imageHandler,
                            i, filePath, widgetBean.getPictureUrl());
                    imageProcessTask.execute();
                }
                remoteView.setViewVisibility(R.id.star_layout4, View.VISIBLE);
                score =Integer.valueOf(widgetBean.getScore() == null ? "0" : widgetBean.getScore());
                for (int j = 0; j < 5; j++) {
                	setScoreImage(remoteView, getViewId(i, j), j, score);
				}
                setListItemClick(R.id.layout_4, widgetBean.getId());
                break;
            default:
                break;
        }
    }
    
    /**
     * Binds a view so that tapping it opens LoadingActivity with the given videoId as an extra.
     */
    private void setListItemClick(int id, String videoId) {
        Intent intent = new Intent(mContext, LoadingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("videoId", videoId);
        intent.putExtras(bundle);
        // Extras are not part of Intent equality. With the same request code and
        // FLAG_UPDATE_CURRENT, intents that differ only in extras would share one PendingIntent,
        // and the last videoId would overwrite every slot. The view id as action keeps them
        // distinct (a time-based one repeats within the same millisecond).
        intent.setAction(id + "");
        PendingIntent pendingIntent = PendingIntent.getActivity(
                mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteView.setOnClickPendingIntent(id, pendingIntent);
    }
    
    /**
     * Same scheme as setListItemClick but with a hotkey extra; the search-key view ids differ from
     * the slot ids, so their actions, and so their PendingIntents, stay distinct.
     */
    private void setHotKeyClick(int id, String key) {
        Intent intent = new Intent(mContext, LoadingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("hotkey", key);
        intent.putExtras(bundle);
        intent.setAction(id + "");
        PendingIntent pendingIntent = PendingIntent.getActivity(
                mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteView.setOnClickPendingIntent(id, pendingIntent);
    }
    
    /**
     * Decoded once and shared by every blank or uncached slot.
     */
    private Bitmap getDefaultBitmap() {
        if (defaultBitmap == null) {
            defaultBitmap = BitmapFactory.decodeResource(mContext.getResources(),
                    R.drawable.pic_default);
        }
        return defaultBitmap;
    }
    
    /**
     * Type 0 gives the empty star and 1 the half star; any other value gives the full star, and
     * each is decoded once.
     */
    private Bitmap getStarBitmap(int type) {
    	if (type == 0) {
    		if (uncheckStarBitmap == null) {
    			uncheckStarBitmap = BitmapFactory.decodeResource(mContext.getResources(),
                        R.drawable.icon_star_uncheck_small);
    		}
    		return uncheckStarBitmap;
    	} else if(type == 1) {
    		if (halfStarBitmap == null) {
    			halfStarBitmap = BitmapFactory.decodeResource(mContext.getResources(),
                        R.drawable.icon_star_half_small);
    		}
    		return halfStarBitmap;
    	} else {
    		if (checkStarBitmap == null) {
    			checkStarBitmap = BitmapFactory.decodeResource(mContext.getResources(),
                        R.drawable.icon_star_check_small);
    		}
    		return checkStarBitmap;
    	}
    }
    
    /**
     * Maps a slot from 0 to 3 and a star from 0 to 4 to that star's ImageView; any other pair
     * falls back to item_star11.
     */
    private int getViewId(int widget, int star) {
    	if (widget == 0) {
    		switch(star) {
	        	case 0:
	        		return R.id.item_star11;
	        	case 1:
	        		return R.id.item_star12;
	        	case 2:
	        		return R.id.item_star13;
	        	case 3:
	        		return R.id.item_star14;
	        	case 4:
	        		return R.id.item_star15;
    		}
    	} else if(widget == 1) {
    		switch(star) {
	    	case 0:
	    		return R.id.item_star21;
	    	case 1:
	    		return R.id.item_star22;
	    	case 2:
	    		return R.id.item_star23;
	    	case 3:
	    		return R.id.item_star24;
	    	case 4:
	    		return R.id.item_star25;
    		}
    	} else if(widget == 2) {
    		switch(star) {
	    	case 0:
	    		return R.id.item_star31;
	    	case 1:
	    		return R.id.item_star32;
	    	case 2:
	    		return R.id.item_star33;
	    	case 3:
	    		return R.id.item_star34;
	    	case 4:
	    		return R.id.item_star35;
    		}
    	} else if(widget == 3) {
    		switch(star) {
	    	case 0:
	    		return R.id.item_star41;
	    	case 1:
	    		return R.id.item_star42;
	    	case 2:
	    		return R.id.item_star43;
	    	case 3:
	    		return R.id.item_star44;
	    	case 4:
	    		return R.id.item_star45;
    		}
    	}
    	return R.id.item_star11;
    }
    
    /**
     * Each star covers 2 points of the score. For example, with score 7, cur is 7, 5 and 3 for
     * stars 0 to 2 (full), 1 for star 3 (half) and -1 for star 4 (empty).
     */
    private void setScoreImage(RemoteViews remoteView, int id, int star, int score) {
    	int cur = score - star * 2;
    	if(cur <= 0) {
    		remoteView.setImageViewBitmap(id, getStarBitmap(0));
    	} else if(cur > 0 && cur < 2){
    		remoteView.setImageViewBitmap(id, getStarBitmap(1));
    	} else if(cur >= 2) {
    		remoteView.setImageViewBitmap(id, getStarBitmap(2));
    	}
    }
}
