/*
 * Lists XiGuanBean items grouped under the names of TimeBean entries, with a saying at the top and
 * an empty placeholder. initView binds the views, attaches MuBiaoTitleAdapter, wires both add
 * buttons to AddXiGuanItemActivity and fills the saying. It then calls loadData, which builds one
 * XiGuanTitleBean per TimeBean that has items and shows or hides the placeholder from the result.
 */
package com.elvitro.hxguan.module.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvitro.hxguan.R;
import com.elvitro.hxguan.adapter.MuBiaoTitleAdapter;
import com.elvitro.hxguan.base.BaseFragment;
import com.elvitro.hxguan.bean.DataBean;
import com.elvitro.hxguan.bean.TimeBean;
import com.elvitro.hxguan.bean.XiGuanBean;
import com.elvitro.hxguan.bean.XiGuanTitleBean;
import com.elvitro.hxguan.module.AddXiGuanItemActivity;

import util.CollectionUtils;

import java.util.ArrayList;

public class TodayFragment extends BaseFragment {

  @BindView(R.id.iv_sort_add)
  ImageView ivSortAdd;
  @BindView(R.id.rv_list)
  RecyclerView rvList;
  @BindView(R.id.tv_img_an)
  TextView tvImgAn;
  @BindView(R.id.ll_add)
  LinearLayout llAdd;
  @BindView(R.id.ll_empty)
  LinearLayout llEmpty;

  /**
   * loadData replaces its data as a whole.
   */
  MuBiaoTitleAdapter titleAdapter;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_content)
  TextView tvContent;

  @Override protected int getLayoutId() {
    return R.layout.fragment_today;
  }

  @Override protected void initView(View inflate) {
    ButterKnife.bind(this, inflate);
    titleAdapter = new MuBiaoTitleAdapter();
    rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
    rvList.setAdapter(titleAdapter);
    ivSortAdd.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        startActivity(new Intent(getActivity(), AddXiGuanItemActivity.class));
      }
    });
    llAdd.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        startActivity(new Intent(getActivity(), AddXiGuanItemActivity.class));
      }
    });

    String[] famousSayings = DataBean.getFamousSaying();
    // A length-2 array gives text and source, with the source shown after a dash. Length 1 shows
    // the text and clears tvContent. Null or any other length leaves both views as they are.
    if (famousSayings != null && famousSayings.length == 2) {
      tvTitle.setText(famousSayings[0]);
      tvContent.setText("——" + famousSayings[1]);
    } else if (famousSayings != null && famousSayings.length == 1) {
      tvTitle.setText(famousSayings[0]);
      tvContent.setText("");
    }

    // Called directly, so the list is filled as soon as the view is set up.
    loadData();
  }

  @Override protected void loadData() {
    ArrayList<TimeBean> timeBeans = DataBean.getTimeBeans(false);
    ArrayList<XiGuanTitleBean> xiGuanTitleBeans = new ArrayList<>();
    for (int i = 0; i < timeBeans.size(); i++) {
      // Items are looked up by the TimeBean id converted to a string.
      ArrayList<XiGuanBean> xiGuanBeans =
          DataBean.getXiGuanBeans(timeBeans.get(i).getId() + "", false);
      // Time entries without items get no heading: 3 TimeBeans with items under only 2 of them
      // give 2 groups.
      if (xiGuanBeans != null && xiGuanBeans.size() > 0) {
        XiGuanTitleBean group = new XiGuanTitleBean();
        group.setTag(timeBeans.get(i).getName());
        group.setList(xiGuanBeans);
        xiGuanTitleBeans.add(group);
      }
    }
    titleAdapter.setNewData(xiGuanTitleBeans);
    // Checks the adapter's data after setting it, so the placeholder shows exactly when no
    // TimeBean had items.
    if (CollectionUtils.isEmpty(titleAdapter.getData())) {
      llEmpty.setVisibility(View.VISIBLE);
    } else {
      llEmpty.setVisibility(View.GONE);
    }
  }
}
