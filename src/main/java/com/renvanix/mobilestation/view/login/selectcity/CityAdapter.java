package com.renvanix.mobilestation.view.login.selectcity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvelia.global.common.bean.City;
import com.renvanix.mobilestation.R;

import java.util.List;

/**
 * 城市查询结果列表：每行显示城市名、区号，城市ID放在隐藏的 city_id_tv 中供点击时取回
 */
public class CityAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<City> mCityList;

    /**
     * 列表直接引用调用方的集合，调用方改动集合后 notifyDataSetChanged 即可刷新
     */
    public CityAdapter(Context context, List<City> cityList) {
        mInflater = LayoutInflater.from(context);
        mCityList = cityList;
    }

    @Override
    public int getCount() {
        return mCityList == null ? 0 : mCityList.size();
    }

    @Override
    public City getItem(int position) {
        return mCityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_select_city, parent, false);
            holder = new ViewHolder();
            holder.cityName = (TextView) convertView.findViewById(R.id.city_tv);
            holder.telCode = (TextView) convertView.findViewById(R.id.code_tv);
            holder.cityId = (TextView) convertView.findViewById(R.id.city_id_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        City city = getItem(position);
        holder.cityName.setText(city.getCityName());
        holder.telCode.setText(city.getTelCode());
        holder.cityId.setText(city.getCityId());
        return convertView;
    }

    private static class ViewHolder {
        TextView cityName;
        TextView telCode;
        TextView cityId;
    }
}
