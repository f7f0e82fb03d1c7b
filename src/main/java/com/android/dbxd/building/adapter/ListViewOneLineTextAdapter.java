/*
 * Shows a list of strings in a ListView, one trimmed line per row inflated from
 * list_item_one_line_text. getView reuses recycled rows through a ViewHolder kept in the view's
 * tag, so each row's TextView is looked up only once.
 */
package com.android.dbxd.building.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.dbxd.building.activity.R;

import java.util.ArrayList;
import java.util.List;

public class ListViewOneLineTextAdapter extends BaseAdapter {
	LayoutInflater layoutInflater=null;
	ViewHolder viewHolder=null;
	List<String> listData=null;

	/**
	 * Keeps the given list itself, so later changes to it show after notifyDataSetChanged.
	 */
	public ListViewOneLineTextAdapter(Context context,List<String> listData) {
		this.layoutInflater=LayoutInflater.from(context);
		this.listData = listData;
	}
	/**
	 * Copies the array into a new ArrayList that this adapter holds; an empty array gives zero
	 * rows.
	 */
	public ListViewOneLineTextAdapter(Context context,String [] listData) {
		this.layoutInflater=LayoutInflater.from(context);
		this.listData = new ArrayList<>();
		for(int i=0;i<listData.length;i++){
			this.listData.add(listData[i]);
		}
	}

	@Override
	public int getCount() {
		return listData.size();
	}

	@Override
	public Object getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView==null) {
			convertView=layoutInflater.inflate(R.layout.list_item_one_line_text, null);
			viewHolder=new ViewHolder();
			viewHolder.textView=(TextView) convertView.findViewById(R.id.textView_one_line);
			convertView.setTag(viewHolder);
		}else {
			viewHolder=(ViewHolder) convertView.getTag();
		}
		// toString and trim run on each entry, so "  a " shows as "a"; a null entry would throw.
		viewHolder.textView.setText(listData.get(position).toString().trim());

		return convertView;
	}
	class ViewHolder{
		TextView textView;
	}
}
