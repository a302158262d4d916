/*
 * List adapter that shows up to ten strings matching the typed text, for a search suggestion list.
 * The source list is kept in datas and the visible subset in filterDatas. MyMatchFilter builds a
 * new subset from datas and publishes it, and getCount, getItem and getView all read filterDatas.
 */
package com.nd.android.pad.player.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends BaseAdapter implements Filterable
{

	private List<String> datas = new ArrayList<String>();
	private List<String> filterDatas = new ArrayList<String>();

	/**
	 * A null list leaves both lists empty; otherwise the given list becomes the source, and a copy
	 * of all of it is shown until the first filtering.
	 */
	public SearchAdapter(List<String> in)
	{
		if (in != null)
		{
			datas = in;
			filterDatas.addAll(datas);
		}

	}

	/**
	 * Suggestions for the search bar: the history first, then the words. Both lists are read
	 * as they are at each filtering, so later changes to them show up.
	 */
	public SearchAdapter(Context context, int textViewResourceId, final List<String> words, final List<String> history)
	{
		// This view combines the lists without copying them: with two history entries and three
		// words, index 3 maps to words.get(1).
		this(new AbstractList<String>()
		{
			public String get(int i)
			{
				return i < history.size() ? history.get(i) : words.get(i - history.size());
			}

			public int size()
			{
				return history.size() + words.size();
			}
		});
	}

	@Override
	public Filter getFilter()
	{
		return this.filter;
	}

	private Filter filter = new MyMatchFilter();

	@Override
	public int getCount()
	{
		return filterDatas.size();
	}

	@Override
	public Object getItem(int position)
	{
		return filterDatas.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		TextView tv = null;
		// A row that the list passes back in convertView is reused as it is; only new rows get the
		// styling below.
		if (convertView == null)
		{
			tv = new TextView(parent.getContext());
			tv.setTextSize(18);
			tv.setPaintFlags(Paint.FAKE_BOLD_TEXT_FLAG
					| Paint.ANTI_ALIAS_FLAG);
			tv.setTextColor(Color.BLACK);
			tv.setPadding(10, 0, 0, 0);
			// A width of -1 means MATCH_PARENT, and each row is 50 pixels tall.
			tv.setLayoutParams(new AbsListView.LayoutParams(-1, 50));
			tv.setGravity(Gravity.CENTER | Gravity.LEFT);

		}
		else
		{
			tv = (TextView) convertView;
		}
		tv.setText(filterDatas.get(position));

		return tv;
	}

	class MyMatchFilter extends Filter
	{
		@Override
		protected FilterResults performFiltering(CharSequence constraint)
		{
			FilterResults result = new FilterResults();
			List<String> temp = new ArrayList<String>();
			if (constraint == null)
			{
				// A null constraint shows the whole source list, which is still capped at ten
				// below.
				temp.addAll(datas);
			}
			else
			{
				for (String data : datas)
				{
					// This is a case-sensitive substring match that skips null entries: with datas
					// ["abc", "xbc", "q"] and the text "bc", the result is ["abc", "xbc"].
					if (data != null && data.contains(constraint))
					{
						temp.add(data);
					}
				}
			}
			// 最多显示10条
			if (temp.size() > 10)
			{
				temp = temp.subList(0, 10);
			}

			result.count = temp.size();
			result.values = temp;
			return result;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults result)
		{
			filterDatas = (List<String>) result.values;
			// A non-empty result refreshes the list, and an empty one marks the data as invalid.
			if (result != null && result.count > 0)
			{
				notifyDataSetChanged();
			}
			else
			{
				notifyDataSetInvalidated();
			}
		}

	}

}
