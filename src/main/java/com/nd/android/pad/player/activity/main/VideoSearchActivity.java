/*
 * Runs a search screen with an autocomplete search bar, a list of recent searches and a cloud of
 * nine hot keywords. The keywords are placed on a screen grid inside an absolute layout and slide
 * in from the left. Data arrives through hotSearchKeyHandler: what 1 delivers hot keywords, what 2
 * and what 0 feed the autocomplete words, and a horizontal fling posts what 4 to reshuffle the
 * cloud. The submit button, a dropdown pick, a history entry and a hot keyword all search through
 * doSearch, which updates the shared history and opens a content viewer on a built search URL.
 * initPixel must run before initKeyXY, and the adapter must exist before keyword messages arrive.
 */
package com.nd.android.pad.player.activity.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.pad.player.PlayerApplication;
import com.nd.android.pad.player.R;
import com.nd.android.pad.player.SystemConst;
import com.nd.android.pad.player.activity.base.AbsTitleLinearActivity;
import com.nd.android.pad.player.activity.base.BaseActivityGroup;
import com.nd.android.pad.player.activity.common.CommonContentViewerActivity;
import com.nd.android.pad.player.adapter.SearchAdapter;
import com.nd.android.pad.player.container.MatchKeywordContainer;
import com.nd.android.pad.player.task.GetHotSearchKeyTask;
import com.nd.android.pad.player.util.FileUtil;
import com.nd.android.pad.player.util.HttpRemoteRequest;
import com.nd.android.pad.player.util.LogUtil;
import com.nd.android.pad.player.util.TelephoneUtil;
import com.nd.android.pad.player.util.TheUtility;
import com.nd.android.pad.player.xmlUtil.XMLParse;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class VideoSearchActivity extends AbsTitleLinearActivity{
	/**
	 * Base address for searches; onSearchResource appends the query parameters to it.
	 */
	public static String URL_SEARCH=SystemConst.OUTTER_HEAD_PAD+"Search.aspx";
	TextView searchSubmit=null;
	AutoCompleteTextView editText=null;
	ViewGroup viewGroup=null;

	private ViewGroup historyLinear=null;
	protected List<String> searchHotList = new ArrayList<String>();
    /**
     * This is the same list object as PlayerApplication.searchHistoryList, so history added here
     * is seen by anything else holding that list.
     */
    protected List<String> searchHistoryList = PlayerApplication.searchHistoryList;
    /**
     * Autocomplete words read by searchAdapter; after any change to this list the adapter must be
     * told through notifyDataSetChanged.
     */
    public List<String> searchWordList = new ArrayList<String>();
    private SearchAdapter searchAdapter;

    public String key;
	private AbsoluteLayout mAbsoluteLayout;
	private List<TranslateAnimation> mAnimationList=new ArrayList<TranslateAnimation>();
	private List<TextView> mViewList=new ArrayList<TextView>();
	
	private TranslateAnimation keyAnimation0;
	private TranslateAnimation keyAnimation1;
	private TranslateAnimation keyAnimation2;
	private TranslateAnimation keyAnimation3;
	private TranslateAnimation keyAnimation4;
	private TranslateAnimation keyAnimation5;
	private TranslateAnimation keyAnimation6;
	private TranslateAnimation keyAnimation7;
	private TranslateAnimation keyAnimation8;
	
	private TextView textView_0;
	private TextView textView_1;
	private TextView textView_2;
	private TextView textView_3;
	private TextView textView_4;
	private TextView textView_5;
	private TextView textView_6;
	private TextView textView_7;
	private TextView textView_8;
	
	/**
	 * Each pair holds the x and y, in pixels inside mAbsoluteLayout, of the matching hot keyword
	 * view; initKeyXY fills them.
	 */
	int[] textView_0_xy=new int[2];
	int[] textView_1_xy=new int[2];
	int[] textView_2_xy=new int[2];
	int[] textView_3_xy=new int[2];
	int[] textView_4_xy=new int[2];
	int[] textView_5_xy=new int[2];
	int[] textView_6_xy=new int[2];
	int[] textView_7_xy=new int[2];
	int[] textView_8_xy=new int[2];
	/**
	 * getFontSize and getColor pick uniformly at random from these two tables for each hot
	 * keyword.
	 */
	int[] mFontSize={20,23,24,26,30,31,35};
	int[] mColorList={-1826972,-10132123,-1843080,-11830857,-15170239,-1080936,-5819059,-3165512,-3849054,-11033645,-11145899,-5182367,-1254047};
	
	private GestureDetector mGestureDetector;
	/**
	 * Provisional values; initPixel overwrites width, height, sWidth and sHeight before initKeyXY
	 * reads them.
	 */
	private int width=PlayerApplication.resolutionXY[1];
	private int height=PlayerApplication.resolutionXY[0];
	private int sWidth=width/6;
	private int sHeight=height/6;
    /**
	 * 创建
	 */
	@Override
	protected void onCreateAfter(Bundle savedInstanceState) {
		// initPixel must come first, because initKeyXY derives every keyword position from sWidth
		// and sHeight.
		initPixel();
		initKeyXY();
    	// 布局填充器
        View searchBar = mInflater.inflate(R.layout.common_viewer_search, null);
		// 设置布局宽高
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		searchBar.setLayoutParams(lp);
        searchSubmit = (TextView)searchBar.findViewById(R.id.SearchSubmit);
		// The listener reads editText only when clicked, so assigning editText a few lines later
		// is early enough.
		searchSubmit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				key = editText.getEditableText().toString();
				VideoSearchActivity.this.doSearch(mContext, key);
			}
		});
		
		editText=(AutoCompleteTextView)searchBar.findViewById(R.id.searchEditText);
		// initSearchBar needs editText and creates searchAdapter. It runs before the hot-key task
		// and the container registration below, so no keyword message can arrive before the
		// adapter exists.
		initSearchBar();
		linearLayout.addView(searchBar);
		// 返回
		this.mBackView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Back hides the search view only when this activity is hosted in a
				// BaseActivityGroup; otherwise the click does nothing.
				if (getParent() instanceof BaseActivityGroup) {
	                BaseActivityGroup group = (BaseActivityGroup)getParent();
	                group.hideSearchView();
	            }
			}
		});
		historyLinear=(ViewGroup)findViewById(R.id.history_linear);
		viewGroup=(ViewGroup)findViewById(R.id.layout_searchKeyArea);
		// Same id as viewGroup: both fields refer to the keyword area, typed here as
		// AbsoluteLayout so views can be placed by coordinates.
		mAbsoluteLayout=(AbsoluteLayout)findViewById(R.id.layout_searchKeyArea);
		
		mGestureDetector=new GestureDetector(new MainGestureDetector());
        refreshHistoryLayout(historyLinear, this.searchHistoryList);
        // The task reports hot keywords to hotSearchKeyHandler as what 1, which builds and
        // animates the keyword cloud.
        GetHotSearchKeyTask getHotSearch=new GetHotSearchKeyTask(this, hotSearchKeyHandler);
		getHotSearch.execute(new Void[0]);
		MatchKeywordContainer.addHandler(hotSearchKeyHandler);
		// The handler is registered before initialisation starts, so it can be told when the
		// container is done.
		MatchKeywordContainer.initAllMatchKeywordMap(this);
	}
	private void initPixel(){
		// These values divide the screen into a 5 by 5 grid; for example, width 1280 gives sWidth
		// 256 and height 800 gives sHeight 160.
		height=TelephoneUtil.percentX2px(100);
		width=TelephoneUtil.percentY2px(100);
		sWidth=width/5;
		sHeight=height/5;
	}
	@Override
	public boolean onTouchEvent(MotionEvent event){
		// Flings are passed to MainGestureDetector, which posts what 4 to reshuffle the keyword
		// cloud.
		return mGestureDetector.onTouchEvent(event);
	}
	@Override
	protected void onDestroy() {	
		super.onDestroy();
	}
	
	/**
	 * The keyword must already be URL-encoded, as doSearch does. The result is URL_SEARCH followed
	 * by searchKey, mt=9 and ver set to the app version, each appended by
	 * HttpRemoteRequest.appendAttrValue.
	 */
	public String onSearchResource(String keyword) {
		StringBuffer sb = new StringBuffer(URL_SEARCH);
		HttpRemoteRequest.appendAttrValue(sb, "searchKey", keyword);
		HttpRemoteRequest.appendAttrValue(sb, "mt", "9");
        HttpRemoteRequest.appendAttrValue(sb, "ver", PlayerApplication.versionName);
		return sb.toString();
	}
	
	protected void initSearchBar() {
		// Suggestions are wanted as soon as the user starts typing.
		editText.setThreshold(0);
		editText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Picking a suggestion has already put its text into editText, so the submit click
				// searches for it along the same path as the button.
				searchSubmit.performClick();
			}
		});
		// The adapter is given both the suggestion words and the search history.
		searchAdapter=new SearchAdapter(this,android.R.layout.simple_dropdown_item_1line,searchWordList,this.searchHistoryList);
		editText.setAdapter(searchAdapter);
	}

	@Override
	protected String getActivityTitle() {
		return getString(R.string.video_search);
	}
	
    @Override
    public boolean onKeyDown(int keyCode, final KeyEvent event) {
    	// The search key is consumed so that default search handling does not start; every other
    	// key goes to the superclass.
    	if(keyCode == KeyEvent.KEYCODE_SEARCH){
    		return true;
    	}else{
    		return super.onKeyDown(keyCode, event);
    	}
    }
    
	/**
	 * Rebuilds the history views in list order, newest first, because doSearch inserts at index 0.
	 * A null or empty list does nothing, so any existing views stay. The first six entries get
	 * their own color and size with a 60 px indent; any later entry is gray 20 sp with no indent.
	 */
	private void refreshHistoryLayout(ViewGroup viewGroup, List<?> list){
    	if (list != null && !list.isEmpty()) {
			if(viewGroup!=null){
				viewGroup.removeAllViews();
			}
			for (int i = 0; i < list.size(); i++) {
				String key = (String)list.get(i);
				TextView textView=new TextView(this);
				textView.setText(key);
				// Tapping an entry searches its text again; doSearch leaves an existing entry
				// where it is.
				textView.setOnClickListener(new SearchHotViewClickListener());
				switch(i){
				case 0:
					textView.setTextColor(Color.rgb(228, 31, 100));
					textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
					textView.setPadding(60, 0, 0, 0);
					break;
				case 1:
					textView.setTextColor(Color.rgb(101, 101, 101));
					textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
					textView.setPadding(60, 0, 0, 0);
					break;
				case 2:
					textView.setTextColor(Color.rgb(227, 224, 120));
					textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
					textView.setPadding(60, 0, 0, 0);
					break;
				case 3:
					textView.setTextColor(Color.rgb(75, 121, 183));
					textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
					textView.setPadding(60, 0, 0, 0);
					break;
				case 4:
					textView.setTextColor(Color.rgb(24, 133, 65));
					textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
					textView.setPadding(60, 0, 0, 0);
					break;
				case 5:
					textView.setTextColor(Color.rgb(239, 129, 152));
					textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 31);
					textView.setPadding(60, 0, 0, 0);
					break;
				default:
					textView.setTextColor(Color.rgb(101, 101, 101));
					textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
				}
				viewGroup.addView(textView);
			}
	    }
    }
    public void randomData(){

		// Nine distinct keywords are needed; with fewer, the cloud stays unchanged.
		if(searchHotList==null||searchHotList.size()<9){
			return;
		}
		
		int i=0;
		List<Integer> randomList = new ArrayList<Integer>();
		List<String> list=new ArrayList<String>();
		// Draws random indices and keeps only unseen ones until nine are distinct. This ends
		// because the list holds at least nine. With exactly nine keywords, all are used and only
		// their order changes.
		while(i<9){
			int n = (int) (Math.random() * (searchHotList.size()));
			if(!randomList.contains(n)){
				randomList.add(n);
				list.add(searchHotList.get(n));
				i++;
			}
		}
		randomList.clear();
		// Relies on the first nine children of mAbsoluteLayout being the keyword views, which
		// initKeyLayout adds in slot order. Each gets new text and a random size and color.
		for(int ii=0;ii<list.size();ii++){
			((TextView)mAbsoluteLayout.getChildAt(ii)).setText(list.get(ii));
			((TextView)mAbsoluteLayout.getChildAt(ii)).setTextSize(getFontSize());
			((TextView)mAbsoluteLayout.getChildAt(ii)).setTextColor(getColor());
		}
    }
    private Handler hotSearchKeyHandler = new Handler() {
		public void handleMessage(Message msg) {
			// what 1 carries the hot keyword list; the nine views are built and then slid in.
			if(msg.what == 1) {
			    searchHotList = (List)msg.obj;
			    initKeyLayout();
				startAnimation();
			}else if(msg.what == 2) {
				// what 2 replaces the suggestion words entirely, then re-adds any match keywords
				// the new list lacks.
				searchWordList.clear();
				for(String word:(List<String>)msg.obj) {
				    searchWordList.add(word);
				}
				addMatchKeywords();
			}else if(msg.what == 0) {
				// MatchKeywordContainer has finished: its keywords join the words.
				addMatchKeywords();
			}else if(msg.what == 4) {
				// what 4 comes from a fling; the cloud is reshuffled and replayed only while the
				// keyword area is visible.
				if(mAbsoluteLayout.getVisibility()==View.VISIBLE){
			    	randomData();
					startAnimation();
			    }	
			}
			super.handleMessage(msg);
		}
	};

	private void addMatchKeywords() {
		// Only soft-type match keywords become suggestions, and a word already present is skipped,
		// so repeated messages add no duplicates.
		List<String> matchKeywords = MatchKeywordContainer.getMatchKeywordByType(MatchKeywordContainer.MATCH_TYPE_SOFT);
		if (matchKeywords != null) {
			for (String word : matchKeywords) {
				if (!searchWordList.contains(word)) {
					searchWordList.add(word);
				}
			}
		}
		// Runs even when nothing was added, so a list replaced by what 2 is still redrawn.
		searchAdapter.notifyDataSetChanged();
	}
	
    //动画
	private void startAnimation(){
		// Nothing is animated until the keyword views exist.
		if(searchHotList==null||searchHotList.size()<6||textView_0==null){
			return;
		}
		// Each animation is built on the first call and reused for every reshuffle, since the view
		// positions never change.
		if(keyAnimation0==null){
			// A from-x of -(x+100) puts the view's left edge 100 px left of the area, and the view
			// slides back to its slot. For example, x=469 starts at -569. Durations of 500 to 1000
			// ms stagger the arrivals.
			keyAnimation0=getTranslateAnimation(-textView_0_xy[0]-100, 0, 0, 0, 1000);
		}
		if(keyAnimation1==null){
			keyAnimation1=getTranslateAnimation(-textView_1_xy[0]-100, 0, 0, 0,1000);
		}
		if(keyAnimation2==null){
			keyAnimation2=getTranslateAnimation(-textView_2_xy[0]-100, 0, 0, 0,1000);
		}
		if(keyAnimation3==null){
			keyAnimation3=getTranslateAnimation(-textView_3_xy[0]-100, 0, 0, 0,500);
		}
		if(keyAnimation4==null){
			keyAnimation4=getTranslateAnimation(-textView_4_xy[0]-100, 0, 0, 0,1000);
		}
		if(keyAnimation5==null){
			keyAnimation5=getTranslateAnimation(-textView_5_xy[0]-100, 0, 0, 0,800);
		}
		if(keyAnimation6==null){
			keyAnimation6=getTranslateAnimation(-textView_6_xy[0]-100, 0, 0, 0,1000);
		}
		if(keyAnimation7==null){
			keyAnimation7=getTranslateAnimation(-textView_7_xy[0]-100, 0, 0, 0,600);
		}
		if(keyAnimation8==null){
			keyAnimation8=getTranslateAnimation(-textView_8_xy[0]-100, 0, 0, 0,1000);
		}
		
		textView_0.startAnimation(keyAnimation0);
		textView_1.startAnimation(keyAnimation1);
		textView_2.startAnimation(keyAnimation2);
		textView_3.startAnimation(keyAnimation3);
		textView_4.startAnimation(keyAnimation4);
		textView_5.startAnimation(keyAnimation5);
		textView_6.startAnimation(keyAnimation6);
		textView_7.startAnimation(keyAnimation7);
		textView_8.startAnimation(keyAnimation8);
	}
	private TranslateAnimation getTranslateAnimation(float fx,float tx ,float fy ,float ty,long duration){
		TranslateAnimation t=new TranslateAnimation(fx, tx, fy, ty);
		t.setDuration(duration);
		return t;
	}
	private void initKeyLayout(){
		// 关键字不足9个时不创建也不添加视图
		if(searchHotList==null||searchHotList.size()<9){
			return;
		}
		// The tag records the slot index 0 to 8; the position comes from the matching
		// textView_N_xy pair.
		textView_0=createTextView(0, 0, 0, searchHotList.get(0), getColor(),getFontSize());
    	textView_1=createTextView(1, 0, 0, searchHotList.get(1), getColor(),getFontSize());
    	textView_2=createTextView(2, 0, 0, searchHotList.get(2), getColor(),getFontSize());
    	textView_3=createTextView(3, 0, 0, searchHotList.get(3), getColor(),getFontSize());
    	textView_4=createTextView(4, 0, 0, searchHotList.get(4), getColor(),getFontSize());
    	textView_5=createTextView(5, 0, 0, searchHotList.get(5), getColor(),getFontSize());
    	textView_6=createTextView(6, 0, 0, searchHotList.get(6), getColor(),getFontSize());
    	textView_7=createTextView(7, 0, 0, searchHotList.get(7), getColor(),getFontSize());
    	textView_8=createTextView(8, 0, 0, searchHotList.get(8), getColor(),getFontSize());
    	
    	textView_0.setOnClickListener(new SearchHotViewClickListener());
    	textView_1.setOnClickListener(new SearchHotViewClickListener());
    	textView_2.setOnClickListener(new SearchHotViewClickListener());
    	textView_3.setOnClickListener(new SearchHotViewClickListener());
    	textView_4.setOnClickListener(new SearchHotViewClickListener());
    	textView_5.setOnClickListener(new SearchHotViewClickListener());
    	textView_6.setOnClickListener(new SearchHotViewClickListener());
    	textView_7.setOnClickListener(new SearchHotViewClickListener());
    	textView_8.setOnClickListener(new SearchHotViewClickListener());
    	
		// The AbsoluteLayout params set each view's position, and the order of these calls is the
		// child order randomData depends on.
		mAbsoluteLayout.addView(textView_0, getAbsoluteLayoutParams(textView_0_xy[0],textView_0_xy[1]));
    	mAbsoluteLayout.addView(textView_1, getAbsoluteLayoutParams(textView_1_xy[0],textView_1_xy[1]));
    	mAbsoluteLayout.addView(textView_2, getAbsoluteLayoutParams(textView_2_xy[0],textView_2_xy[1]));
    	mAbsoluteLayout.addView(textView_3, getAbsoluteLayoutParams(textView_3_xy[0],textView_3_xy[1]));
    	mAbsoluteLayout.addView(textView_4, getAbsoluteLayoutParams(textView_4_xy[0],textView_4_xy[1]));
    	mAbsoluteLayout.addView(textView_5, getAbsoluteLayoutParams(textView_5_xy[0],textView_5_xy[1]));
    	mAbsoluteLayout.addView(textView_6, getAbsoluteLayoutParams(textView_6_xy[0],textView_6_xy[1]));
    	mAbsoluteLayout.addView(textView_7, getAbsoluteLayoutParams(textView_7_xy[0],textView_7_xy[1]));
    	mAbsoluteLayout.addView(textView_8, getAbsoluteLayoutParams(textView_8_xy[0],textView_8_xy[1]));
	}
	
	
	private AbsoluteLayout.LayoutParams getAbsoluteLayoutParams(int x,int y){	
		return new AbsoluteLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT,x,y);
	}
	
    
	/**
	 *搜索
	 *@param ctx
	 *@param key
	 */
	private void doSearch(Context ctx, String key) {
		// A blank or whitespace-only keyword shows a tip, with no search and no change to history.
		if (key == null || key.trim().equals("")) {
			TheUtility.showDownloadTip(ctx, R.string.search_label);
			return;
		}
		// A new keyword goes first and an existing one keeps its place. The list keeps only the
		// six newest, so a seventh entry drops the one at index 6.
		if(searchHistoryList.indexOf(key)<0){
			searchHistoryList.add(0, key);
			if(searchHistoryList.size()>6){
				searchHistoryList.subList(6, searchHistoryList.size()).clear();
			}
			VideoSearchActivity.this.refreshHistoryLayout(VideoSearchActivity.this.historyLinear, VideoSearchActivity.this.searchHistoryList);
		}
		// The key is encoded first so spaces and non-ASCII characters are escaped in the query
		// string.
		String url = onSearchResource(URLEncoder.encode(key));
		if(url == null || "".equals(url)) {
			TheUtility.showDownloadTip(mContext, R.string.search_label);
			return;
		}
        Intent intent = new Intent(mContext, CommonContentViewerActivity.class);
        intent.putExtra("URL", url);
        // The viewer gets the URL plus a type that HttpRemoteRequest.getTypeByUrl derives from it.
        intent.putExtra("TYPE", HttpRemoteRequest.getTypeByUrl(url));
        startActivity(intent);
	}

   /**
    * Builds a centered hot keyword label whose tag stores its slot index.
    */
   protected TextView createTextView(int tag, int imageId, int textId,String text, int color,int fontSize) {
   	   TextView textView = new  TextView(this);
   	   textView.setGravity(Gravity.CENTER);
   	   textView.setText(text);
   	   // The one-argument setTextSize uses scaled pixels, so the mFontSize values are sp.
   	   textView.setTextSize(fontSize);
   	   textView.setTextColor(color);
   	   textView.setTag(tag);

   	   textView.setGravity(Gravity.CENTER);
   	   LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
      
			 ViewGroup.LayoutParams.WRAP_CONTENT,
             ViewGroup.LayoutParams.WRAP_CONTENT);
   	   layoutParams.weight = 1;
	   textView.setLayoutParams(layoutParams);
       return textView;

   }
   private int getColor(){
   	// Math.random() lies in [0,1), so scaling by the length and truncating gives an index from 0
   	// to length-1.
   	int n = (int) (Math.random() * (mColorList.length));
   	return mColorList[n];
   }
   private int getFontSize(){
		int n=(int)(Math.random()*(mFontSize.length));
		return mFontSize[n];
   }
   
   //坐标初始化
   private void initKeyXY(){
       // The nine slots sit on columns 2 to 4 and rows 1 to 3 of the grid, nudged by 50 or 100 px
       // so the labels do not line up. With sWidth 256, getPostionX(2)+100 = 256+128-15+100 = 469.
       textView_0_xy[0]=getPostionX(2)+100;
       textView_0_xy[1]=getPostionY(1);
       
       textView_1_xy[0]=getPostionX(3);
       textView_1_xy[1]=getPostionY(1)+50;
       
       textView_2_xy[0]=getPostionX(4)-100;
       textView_2_xy[1]=getPostionY(1);
       
       textView_3_xy[0]=getPostionX(2);
       textView_3_xy[1]=getPostionY(2);
       
       textView_4_xy[0]=getPostionX(3)-100;
       textView_4_xy[1]=getPostionY(2);
       
       textView_5_xy[0]=getPostionX(4);
       textView_5_xy[1]=getPostionY(2)-50;
       
       textView_6_xy[0]=getPostionX(2);
       textView_6_xy[1]=getPostionY(3)-50;
       
       textView_7_xy[0]=getPostionX(3)+50;
       textView_7_xy[1]=getPostionY(3);
       
       textView_8_xy[0]=getPostionX(4)-50;
       textView_8_xy[1]=getPostionY(3);
       
   }
   private int getPostionX(int x){
   	  // Gives the center of column x minus 15; for x=3 and sWidth 256 this is 512+128-15 = 625.
   	  int postion=(x-1)*sWidth+sWidth/2-15;
   	  return postion;
   }
   private int getPostionY(int x){
   	  // Gives the center of row x; for x=2 and sHeight 160 this is 160+80 = 240.
   	  int postion=(x-1)*sHeight+sHeight/2;
   	  return postion;
   }
   
    class SearchHotViewClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// Shared by the keyword cloud and the history list; the tapped view's text becomes the
			// search key.
			key=((TextView)v).getText().toString();
			doSearch(mContext, key);
		}
    	
    }
    class MainGestureDetector extends GestureDetector.SimpleOnGestureListener
    	{
    	    private static final int SWIPE_MIN_DISTANCE = 50;
    	    @Override
    		public boolean onFling(MotionEvent e1, MotionEvent e2,
    				float velocityX, float velocityY) {
    	    	boolean flag=false;
    			try {
    				// A horizontal move longer than 50 px in either direction triggers a
    				// reshuffle; vertical distance and velocity are ignored. Any exception is
    				// printed and the fling is reported as not handled.
    				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE){		
    					hotSearchKeyHandler.sendEmptyMessage(4);
    					flag= true;
    				} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE) {
    					hotSearchKeyHandler.sendEmptyMessage(4);
    					flag= true;
    				}  
    			} catch (Exception e) {
    					e.printStackTrace();
    			}
    			return flag;
    		}
    	}
    //写搜索关键字文件
    public static boolean writeSearchWordFile(File historyFile,List<String> historyList)
	{
		try
		{
			// A new file gets an empty root so the parse below finds a result element.
			if (!historyFile.exists()) {
				// 创建搜索记录文件
				historyFile.createNewFile();
				// 写入根节点
				FileUtil.stringWriteToFile(historyFile,"<result></result>");
			}

			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(historyFile);
			Element itemSet = (Element) doc.getElementsByTagName("result").item(0);
			// 删除itemset下所有结点
			for (int i = itemSet.getChildNodes().getLength() - 1; i >= 0; i--)
			{
				itemSet.removeChild(itemSet.getChildNodes().item(i));
			}
			// 添加结点
			for(String history:historyList){
				// A newline-and-tab text node before each item indents the output, and a final
				// newline follows the last item.
				itemSet.appendChild(doc.createTextNode("\n\t"));
				Element item = doc.createElement("item");
				// An empty entry is written as an empty item element.
				if(!"".equals(history))
					item.appendChild(doc.createTextNode(XMLParse.addDTDValidation(history)));
				itemSet.appendChild(item);
			}	
				itemSet.appendChild(doc.createTextNode("\n"));
				// The whole document is serialized and written over the file.
				String out =XMLParse.getStringFromNode(doc.getDocumentElement());
				FileUtil.stringWriteToFile(historyFile,out);
				LogUtil.d(VideoSearchActivity.class.getSimpleName(),""+out);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return false;
		}
		return true;
	}
}
