package com.calrolix.dagps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrolix.dagps.R;
import com.example.ZhongxingLib.entity.common.PlatFormUtilizationFee;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows fee options as rows with a duration and an amount, and marks the selected one with an
 * arrow. setFees selects the first option, setSelectedFee changes the choice and redraws the rows,
 * and getSelectedFee returns the current choice. Selection is matched by platFormUtilizationFeeId,
 * so an object with an equal id from a new list still counts as selected.
 */
public class UtilizationFeeAdapter extends BaseAdapter
{
	private final Context context;
	private List<PlatFormUtilizationFee> fees;
	private LayoutInflater inflater;
	private PlatFormUtilizationFee selectedFee;
	/**
	 * Divisor for turning a month count into whole years.
	 */
	private double monthsPerYear;

	public UtilizationFeeAdapter(Context context)
	{
		monthsPerYear = 12;
		this.context = context;
		fees = new ArrayList<>();
		inflater = LayoutInflater.from(context);
	}

	/**
	 * 清除所有数据
	 */
	public void clear()
	{
		fees.clear();
	}

	public void setSelectedFee(PlatFormUtilizationFee obj)
	{
		selectedFee = obj;
		notifyDataSetChanged();
	}

	/**
	 * 设置新的数据
	 * 
	 * @param fees
	 *            The new items.
	 */
	public void setFees(List<?> fees)
	{
		clear();
		// The cast is unchecked; the elements are copied into the adapter's own list.
		this.fees.addAll((List<PlatFormUtilizationFee>) fees);

		if (this.fees.size() > 0)
		{
			setSelectedFee(this.fees.get(0));
		}

		// The caller's list is emptied after copying, so it holds nothing once setFees returns.
		fees.clear();
		notifyDataSetChanged();
	}

	public PlatFormUtilizationFee getSelectedFee()
	{
		return selectedFee;
	}

	@Override
	public int getCount()
	{
		return fees.size();
	}

	@Override
	public Object getItem(int position)
	{
		return fees.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		FeeViewHolder holder;
		if (convertView == null)
		{
			holder = new FeeViewHolder();
			convertView = inflater.inflate(R.layout.item_platform_utilization_fee, null);
			holder.arrowIcon = (ImageView) convertView.findViewById(R.id.im_right_arrow);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			holder.payNumberView = (TextView) convertView.findViewById(R.id.tv_pay_number);
			convertView.setTag(holder);
		}
		else
		{
			holder = (FeeViewHolder) convertView.getTag();
		}

		PlatFormUtilizationFee fee = fees.get(position);
		String timeStr = "";
		// timeKey is a month count. For example, "24" gives 2 years and 0 months and uses str_year
		// with "2", while "18" leaves 6 months and uses str_month with the raw "18".
		double totalMonths = Double.parseDouble(fee.timeKey);
		int years = (int) Math.floor(totalMonths / monthsPerYear);
		int months = (int) (totalMonths % monthsPerYear);

		if (months == 0)
		{
			timeStr = String.format(context.getString(R.string.str_year), "" + years);
		}
		else
		{
			timeStr = String.format(context.getString(R.string.str_month), fee.timeKey);
		}

		// A null selection, as before any fees are set, hides every arrow.
		if (selectedFee != null && selectedFee.platFormUtilizationFeeId.equals(fee.platFormUtilizationFeeId))
		{
			holder.arrowIcon.setVisibility(View.VISIBLE);
		}
		else
		{
			// INVISIBLE keeps the arrow's space, so all rows stay aligned.
			holder.arrowIcon.setVisibility(View.INVISIBLE);
		}

		holder.timeView.setText(timeStr);

		holder.payNumberView.setText(String.format(context.getString(R.string.str_yuan_recharge), fee.feeValue));

		return convertView;
	}

	class FeeViewHolder
	{
		ImageView arrowIcon;
		TextView timeView;
		TextView payNumberView;
	}
}
