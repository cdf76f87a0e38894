/*
 * Binds the rows of a home feed list whose rows are of two kinds: a row of clickable label tags,
 * or a titled section with a nested horizontal or vertical list. For section rows, convert reads
 * the row's type string and gives the inner RecyclerView a layout manager, a child adapter and
 * click handlers, and sets up the title bar's "more" link. Row data lives in each
 * HomeRecycleBean's list, which convert and the refresh callbacks change in place. A refresh then
 * calls notifyItemChanged on this outer adapter, and the rebind runs convert again, which builds a
 * fresh inner adapter over the changed list. Follow and unfollow taps change a bean's isFri field
 * before the server answers, and put it back if the request fails.
 */
package com.ralderex.mosheng.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.activity.DynamicDetailActivityV2;
import com.ralderex.mosheng.activity.FavoritesListActivity;
import com.ralderex.mosheng.activity.LabelDetailActivity;
import com.ralderex.mosheng.activity.LabelsActivity;
import com.ralderex.mosheng.activity.MainActivityV2;
import com.ralderex.mosheng.activity.MusicDetailActivity;
import com.ralderex.mosheng.activity.PersonActivity;
import com.ralderex.mosheng.activity.SingleVoiceActivity;
import com.ralderex.mosheng.activity.VoiceActorActivity;
import com.ralderex.mosheng.activity.VoiceCoverActivity;
import com.ralderex.mosheng.activity.VoiceMainActivity;
import com.ralderex.mosheng.activity.ZxbDetailActivity;
import com.ralderex.mosheng.activity.ZxbListActivity;
import com.ralderex.mosheng.base.CZBaseMultiItemAdapter;
import com.ralderex.mosheng.dialog.CancelAttenDialogFragment;
import com.ralderex.mosheng.dialog.ShareLockDialog;
import com.ralderex.mosheng.entity.HomeRecycleBean;
import com.ralderex.mosheng.http.BaseEntity;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.ClickUtil;
import com.ralderex.mosheng.util.HenpiUtil;
import com.ralderex.mosheng.util.IsLogined;
import com.ralderex.mosheng.util.ToastUtil;
import com.netease.nim.uikit.GlideApp;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashMap;
import java.util.List;

public class HomeRecycleAdapter extends CZBaseMultiItemAdapter<HomeRecycleBean> {

	/**
	 * Supplied by the caller and used to show the share-lock dialog and the cancel-follow
	 * confirmation dialog.
	 */
	private FragmentManager mFragmentManager;
	/**
	 * Built from the application context rather than an activity. It is used only to inflate the
	 * tag views of the label row.
	 */
	private final LayoutInflater mInflater;
	/**
	 * The type strings below are matched against HomeRecycleBean.type in the switch inside
	 * convert. A section whose type matches none of them gets its title bar but no inner list
	 * setup.
	 */
	public final String TYPE_YYB = "yyb"; //语音包
	public final String TYPE_USER = "user"; //声优
	public final String TYPE_FAV = "scj"; //收藏夹
	public final String TYPE_ZX = "zx"; //资讯
	public final String TYPE_DYNAMIC = "dynamic"; //动态
	public final String TYPE_MARKET = "market"; //音频集市
	public final String TYPE_HOT_ROOM = "chatroom"; //热门房间

	/**
	 * View type 1 maps to the label layout and type 2 to the section layout. convert treats type 1
	 * as labels and any other type as a section.
	 */
	public HomeRecycleAdapter(List<HomeRecycleBean> data, FragmentManager fragmentManager) {
		super(data);
		addItemType(1, R.layout.item_home_label);
		addItemType(2, R.layout.item_home_recycle);
		mFragmentManager = fragmentManager;
		mInflater = LayoutInflater.from(MyApplication.appcontext);
	}

	/**
	 * Runs on every bind of a row, including each rebind caused by notifyItemChanged. It registers
	 * new listeners every time, and section rows also get a new inner adapter, so nothing from an
	 * earlier bind is reused.
	 */
	@Override
	protected void convert(BaseViewHolder helper, HomeRecycleBean item) {
		if (helper.getItemViewType() == 1) {
			TagFlowLayout labelFlowLayout = helper.getView(R.id.flow_label);
			// Reads the last label so the extra trailing tag is appended only once. Without this
			// check, every rebind of the same bean would add another copy to item.list.
			String lastLabel = item.list != null && item.list.size() > 0 && item.list.get(item.list.size() - 1).label instanceof String ? (String) item.list.get(item.list.size() - 1).label : "";
			// The extra tag is added only when the bean has more labels ("yes") and at least one
			// real label. It becomes the last element of item.list, which the click handler relies
			// on.
			if ("yes".equals(item.ismore) && item.list != null && item.list.size() > 0 && !"\u5168\u90e8\u6807\u7b7e >".equals(lastLabel)) {
				HomeRecycleBean.ListBean bean2 = new HomeRecycleBean.ListBean();
				bean2.label = "\u5168\u90e8\u6807\u7b7e >";
				item.list.add(bean2);
			}
			// The TagAdapter and getView both read item.list, so the appended tag is drawn like
			// any other label. A label that is not a String leaves the inflated text view's text
			// as the layout sets it.
			labelFlowLayout.setAdapter(new TagAdapter(item.list) {
				@Override
				public View getView(FlowLayout parent, int position1, Object o) {
					// Passing the flow layout as parent with attach false gives the view its
					// layout params without adding it. The flow layout adds the view itself.
					TextView txtView = (TextView) mInflater.inflate(R.layout.item_home_label_text, labelFlowLayout, false);
					if (item.list.get(position1).label instanceof String) {
						txtView.setText((String) item.list.get(position1).label);
					}
					return txtView;
				}
			});
			labelFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
				@Override
				public boolean onTagClick(View view, int position1, FlowLayout parent) {
					// When ismore is "yes", the last position is taken to be the appended tag and
					// opens the full label list. Every other position opens the label's detail
					// screen by its labelid.
					if ("yes".equals(item.ismore) && position1 == item.list.size() - 1) {
						mContext.startActivity(new Intent(mContext, LabelsActivity.class));
						MobclickAgent.onEvent(mContext, "home_all_label", "\u9996\u9875\u70b9\u51fb\u5168\u90e8\u6807\u7b7e");
					} else {
						mContext.startActivity(new Intent(mContext, LabelDetailActivity.class)
								.putExtra("LABEL_ID", item.list.get(position1).labelid));
						// A label that is not a String is logged with an empty name in the
						// analytics event.
						String label = item.list.get(position1).label instanceof String ? (String) item.list.get(position1).label : "";
						MobclickAgent.onEvent(mContext, "home_label", "\u9996\u9875\u70b9\u51fb" + label + "\u6807\u7b7e");
					}
					return true;
				}
			});
		} else {
			//标题栏
			TextView txtMore = helper.getView(R.id.tv_more);
			// Binds the section title. setVisible switches tv_more between visible and invisible,
			// so the title layout keeps its space either way.
			helper
					.setText(R.id.tv_title, item.title)
					.setVisible(R.id.tv_more, item.ismore.equals("yes"));
			// Any exception while loading the title icon is swallowed, which leaves the icon view
			// as it was.
			try {
				GlideApp.with(mContext).load(item.icon).into((ImageView) helper.getView(R.id.iv_title_left));
			} catch (Exception e) {
			}

			RecyclerView recyclerView = helper.getView(R.id.recycler);
			//横线
			helper.setGone(R.id.view_empty, !TYPE_YYB.equals(item.type));

			//换一批
			if (TYPE_YYB.equals(item.type) || TYPE_MARKET.equals(item.type)) {
				// For the voice-package and market types, the refresh control shows only when
				// change_button is "yes". For all other types it is hidden, so a recycled row does
				// not keep the control from a previous type.
				helper.setGone(R.id.ll_change, "yes".equals(item.change_button));
			} else {
				helper.setGone(R.id.ll_change, false);
			}

			//右侧间距
			if (TYPE_YYB.equals(item.type)) {
				// The padding is reset in both branches because row views are recycled across
				// section types. Otherwise a right padding set for one type would stay on a row
				// later bound to another type. The hot-room case sets its own padding again
				// further down.
				recyclerView.setPadding(0, 0, SizeUtils.dp2px(13), 0);
			} else {
				recyclerView.setPadding(0, 0, 0, 0);
			}

			switch (item.type) {
				case TYPE_YYB:
					//语音包
					recyclerView.setNestedScrollingEnabled(false);
					// Voice packages are laid out in a three-column grid with nested scrolling
					// off, so the outer list does the scrolling.
					recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
					final HomeVoiceAdapter homeVoicePackageAdapter = new HomeVoiceAdapter(null);
					recyclerView.setAdapter(homeVoicePackageAdapter);
					homeVoicePackageAdapter.setNewData(item.list);
					if (homeVoicePackageAdapter.getData() != null && homeVoicePackageAdapter.getData().size() > 0) {
						// Each bind stores the first package's id and unid in the application
						// singleton, overwriting any earlier values.
						MyApplication.getInstance().setmNewTaskId(homeVoicePackageAdapter.getData().get(0).id);
						MyApplication.getInstance().setmNewTaskUnId(homeVoicePackageAdapter.getData().get(0).unid);
					}
					homeVoicePackageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
						@Override
						public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
							MobclickAgent.onEvent(mContext, "yyb_item_click", "\u9996\u9875\u8bed\u97f3\u5305\u5355\u4e2a\u70b9\u51fb" + item.more_type);
							final HomeRecycleBean.ListBean bean = homeVoicePackageAdapter.getData().get(position);
							// A package that needs sharing and is not in the application's share
							// list yet (checked by its id wrapped in @ marks) opens the share-lock
							// dialog. Otherwise the tap goes straight to the music detail screen.
							if ("yes".equals(bean.isneedfx) && !MyApplication.getShareList().contains("@" + bean.id + "@")) {
								final ShareLockDialog dialog = new ShareLockDialog();
								Bundle bundle = new Bundle();
								bundle.putString("id", bean.id);
								bundle.putString("MUSIC_URL", bean.fxdata.url);
								bundle.putString("COVER_IMG", bean.newimg);
								dialog.setShareImg(bean.newimg);
								dialog.setShareTitle("\u8d85\u597d\u73a9\u7684\"" + bean.title + "\"\u8bed\u97f3\u5305");
								dialog.setShareUrl(bean.fxdata.shareurl);
								dialog.setArguments(bundle);
								dialog.show(mFragmentManager, null);
							} else {
								Intent intent = new Intent(mContext, MusicDetailActivity.class);
								intent.putExtra("id", bean.id);
								intent.putExtra("UNID", bean.unid);
								mContext.startActivity(intent);
							}
						}
					});
					txtMore.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// A label_type of 0 or more opens the voice main screen at that index.
							// A negative label_type opens the single-category screen with the
							// section's more_type, cover image and title.
							if (item.label_type >= 0) {
								mContext.startActivity(new Intent(mContext, VoiceMainActivity.class).putExtra("INDEX", item.label_type));
							} else {
								Intent intent = new Intent(mContext, SingleVoiceActivity.class);
								intent.putExtra("TYPE", item.more_type)
										.putExtra("COVER_IMG", item.more_topimg)
										.putExtra("TITLE", item.title);
								mContext.startActivity(intent);
							}
							MobclickAgent.onEvent(mContext, "yyb_more", "\u9996\u9875\u8bed\u97f3\u5305\u66f4\u591a" + item.more_type);
						}
					});

					//换一批语音包
					helper.getView(R.id.ll_change).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// Repeated taps in quick succession are ignored, so they cannot start
							// overlapping refresh requests.
							if (ClickUtil.isFastDoubleClick()) return;
							MobclickAgent.onEvent(mContext, "yyb_change", "\u9996\u9875\u8bed\u97f3\u5305\u6362\u4e00\u6279" + item.more_type);
							Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_rotate);
							helper.getView(R.id.iv_refresh).startAnimation(animation);

							ArrayMap<String, String> map = HttpParams.getRequestNetArrayMap(mContext);
							// The voice-package refresh sends the section's more_type. The market
							// refresh below calls the same service but always sends the market
							// type string.
							map.put("type", item.more_type);
							BaseTask<HomeRecycleBean> mRefreshTask = new BaseTask(mContext,
									RServices.get(mContext).getHomeYybChanges(map));
							mRefreshTask.handleErroResponse(new BaseTask.ResponseErroListener<HomeRecycleBean>() {
								@Override
								public void onSuccess(HomeRecycleBean responseBean) {
									// A null or empty response leaves the current list untouched.
									// Otherwise the bean's list is replaced in place and the whole
									// outer row is rebound, which builds a new inner adapter over
									// the new contents.
									if (responseBean != null && responseBean.list != null && responseBean.list.size() > 0) {
										item.list.clear();
										item.list.addAll(responseBean.list);
										notifyItemChanged(helper.getAdapterPosition());
									}
								}

								@Override
								public void onFail(String error) {
									ToastUtil.showError(mContext, error);
								}
							});
						}
					});
					break;

				case TYPE_USER:
					//声优
					recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
					final HomeActorAdapter actorAdapter = new HomeActorAdapter(null);
					recyclerView.setAdapter(actorAdapter);
					actorAdapter.setNewData(item.list);
					actorAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
						@Override
						public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
							// Follow taps need a logged-in user and stop here otherwise.
							if (!IsLogined.isLogined((Activity) mContext)) {
								return;
							}
							// A card carrying the current user's own unid cannot be followed, so
							// the tap stops with an error toast.
							if (MyApplication.getUnid().equals(item.list.get(position).unid)) {
								ToastUtil.showError(mContext, "\u4e0d\u80fd\u591f\u5173\u6ce8\u81ea\u5df1\uff01");
								return;
							}
							final HomeRecycleBean.ListBean listBean = item.list.get(position);
							// Both "yes" and "ishxfri" count as already followed. Either one asks
							// for confirmation before unfollowing.
							if ("yes".equals(listBean.isFri) || "ishxfri".equals(listBean.isFri)) {
								//取消关注
								MobclickAgent.onEvent(mContext, "home_actor_atten", "\u9996\u9875\u58f0\u4f18\u6a21\u5757-\u70b9\u51fb\u53d6\u6d88\u5173\u6ce8");
								FragmentTransaction ft;
								CancelAttenDialogFragment cancelAttenDialogFragment = CancelAttenDialogFragment.newInstance();
								ft = mFragmentManager.beginTransaction();
								ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
								cancelAttenDialogFragment.setCallbackListener(new CancelAttenDialogFragment.callbackListener() {
									@Override
									public void callback() {
										// The states pair up: unfollowing turns "ishxfri" into
										// "ishxfriyes" and "yes" into "no". The local state and
										// the row change before the request is sent. A failed
										// request puts the previous state back.
										final String oldFri = listBean.isFri;
										if (listBean.isFri.equals("ishxfri")) {
											listBean.isFri = "ishxfriyes";
										} else {
											listBean.isFri = "no";
										}
										// Rebinds only the tapped card, passing a payload with the
										// change, so the new follow state shows before the request
										// returns.
										actorAdapter.notifyItemChanged(position, 0);
										HashMap<String, String> params1 = HttpParams.getRequestNetHashMap(mContext);
										params1.put("r_unid", listBean.unid);
										BaseTask<BaseEntity> cancelAttenTask = new BaseTask(mContext,
												RServices.get(mContext).cancelAtten(params1), true);
										cancelAttenTask.handleBodyResponse(new BaseTask.ResponseBodyListener() {
											@Override
											public void onSuccess(BaseEntity responseBean) {
												if (responseBean == null) return;
												// A success toast appears only for ret "0". Any
												// other ret leaves the changed state in place,
												// because only onFail restores oldFri.
												if ("0".equals(responseBean.getRet())) {
													ToastUtil.showSuccess(mContext, "\u53d6\u6d88\u6210\u529f");
												}
											}

											@Override
											public void onFail(String error) {
												listBean.isFri = oldFri;
												actorAdapter.notifyItemChanged(position, 0);
											}
										});
									}
								});
								cancelAttenDialogFragment.show(ft, "cancelatten");
							} else {
								MobclickAgent.onEvent(mContext, "home_actor_atten", "\u9996\u9875\u58f0\u4f18\u6a21\u5757-\u5173\u6ce8");
								// Following mirrors the unfollow mapping: "ishxfriyes" becomes
								// "ishxfri" and any other value becomes "yes". The old value is
								// kept so that onFail can restore it and redraw the card.
								final String oldFri = listBean.isFri;
								if (listBean.isFri.equals("ishxfriyes")) {
									listBean.isFri = "ishxfri";
								} else {
									listBean.isFri = "yes";
								}
								actorAdapter.notifyItemChanged(position, 0);
								HashMap<String, String> params = HttpParams.getRequestNetHashMap(mContext);
								params.put("r_unid", listBean.unid);
								BaseTask<BaseEntity> addAttenTask = new BaseTask(mContext, RServices.get(mContext).addAtten(params), true);
								addAttenTask.handleBodyResponse(new BaseTask.ResponseBodyListener() {
									@Override
									public void onSuccess(BaseEntity responseBean) {
										if (responseBean == null) return;
										if ("0".equals(responseBean.getRet())) {
											ToastUtil.showSuccess(mContext, "\u5173\u6ce8\u6210\u529f");
										}
									}

									@Override
									public void onFail(String error) {
										listBean.isFri = oldFri;
										actorAdapter.notifyItemChanged(position, 0);
									}
								});
							}
						}
					});
					actorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
						@Override
						public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
							// Tapping your own card does nothing. Any other card opens that user's
							// profile.
							if (actorAdapter.getData().get(position).unid.equals(MyApplication.getUnid())) {
								return;
							}
							Intent intent = new Intent(mContext, PersonActivity.class);
							intent.putExtra("unid", actorAdapter.getData().get(position).unid);
							mContext.startActivity(intent);
							MobclickAgent.onEvent(mContext, "home_sy_item", "\u9996\u9875\u58f0\u4f18\u6a21\u5757-\u70b9\u51fb\u58f0\u4f18\u5361\u7247");
						}
					});
					txtMore.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							Intent intent = new Intent(mContext, VoiceActorActivity.class);
							intent.putExtra("TYPE", item.more_type);
							mContext.startActivity(intent);
							MobclickAgent.onEvent(mContext, "sy_more", "\u9996\u9875\u58f0\u4f18\u66f4\u591a");
						}
					});
					break;

				case TYPE_FAV:
					//收藏夹
					recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
					HomeFavAdapter homeFavAdapter = new HomeFavAdapter(null);
					recyclerView.setAdapter(homeFavAdapter);
					homeFavAdapter.setNewData(item.list);
					homeFavAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
						@Override
						public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
							// Opens the favorites list for the tapped folder, passing its id and
							// picture.
							FavoritesListActivity.start((Activity) mContext, true,
									homeFavAdapter.getData().get(position).id,
									homeFavAdapter.getData().get(position).pic);
							MobclickAgent.onEvent(mContext, "home_scj", "\u6536\u85cf\u5939\u5355\u4e2a\u70b9\u51fb");
						}
					});
					txtMore.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							mContext.startActivity(new Intent(mContext, VoiceCoverActivity.class).putExtra("TYPE", item.more_type));
							MobclickAgent.onEvent(mContext, "home_scj_more", "\u6536\u85cf\u5939\u66f4\u591a");
						}
					});
					break;

				case TYPE_ZX:
					//资讯
					recyclerView.setNestedScrollingEnabled(false);
					recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
					final HomeZxbAdapter homeZxbAdapter = new HomeZxbAdapter(null);
					recyclerView.setAdapter(homeZxbAdapter);
					homeZxbAdapter.setNewData(item.list);
					homeZxbAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
						@Override
						public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
							Intent intent = new Intent(mContext, ZxbDetailActivity.class);
							intent.putExtra("id", homeZxbAdapter.getData().get(position).id);
							mContext.startActivity(intent);
							MobclickAgent.onEvent(mContext, "home_zx", "\u9996\u9875\u8d44\u8baf");
						}
					});
					homeZxbAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
						@Override
						public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
							if (!IsLogined.isLogined((Activity) mContext)) {
								return;
							}
							final HomeRecycleBean.ListBean bean = homeZxbAdapter.getData().get(position);
							HashMap<String, String> params = HttpParams.getRequestNetHashMap(mContext);
							params.put("zid", bean.id);
							BaseTask<BaseEntity> zxbHandTask = new BaseTask(mContext, RServices.get(mContext).zxbHand(params), true);
							zxbHandTask.handleBodyResponse(new BaseTask.ResponseBodyListener() {
								@Override
								public void onSuccess(BaseEntity responseBean) {
									// The like is recorded only after the server returns ret "0".
									// Then isjz is set and the count string goes up by one, for
									// example "7" becomes "8", and only that child row is rebound.
									// onFail does nothing because no local change was made before
									// the request.
									if ("0".equals(responseBean.getRet())) {
										bean.isjz = "yes";
										bean.dzcount = String.valueOf(Integer.valueOf(bean.dzcount) + 1);
										homeZxbAdapter.notifyItemChanged(position);
									}
								}

								@Override
								public void onFail(String error) {

								}
							});
						}
					});
					txtMore.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							mContext.startActivity(new Intent(mContext, ZxbListActivity.class));
							MobclickAgent.onEvent(mContext, "home_zx_more", "\u8d44\u8baf\u66f4\u591a");
						}
					});
					break;

				case TYPE_DYNAMIC:
					//动态
					recyclerView.setNestedScrollingEnabled(false);
					recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
					final HomeDynamicAdapter homeDynamicAdapter = new HomeDynamicAdapter(null);
					recyclerView.setAdapter(homeDynamicAdapter);
					homeDynamicAdapter.setNewData(item.list);
					homeDynamicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
						@Override
						public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
							HomeRecycleBean.ListBean listBean = homeDynamicAdapter.getData().get(position);
							// Items without a dynamic id do not navigate.
							if (TextUtils.isEmpty(listBean.did))
								return;
							mContext.startActivity(new Intent(mContext, DynamicDetailActivityV2.class).putExtra("DYNAMIC_ID", listBean.did));
							MobclickAgent.onEvent(mContext, "home_dynamic_to_detail");
						}
					});
					txtMore.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							mContext.startActivity(new Intent(mContext, MainActivityV2.class).putExtra("INDEX", 1));
							MobclickAgent.onEvent(mContext, "home_dynamic_more");
						}
					});
					break;

				case TYPE_MARKET:
					//音频集市
					recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
					// The market adapter is built directly over item.list, so the refresh's clear
					// and addAll change the same list object before the row is rebound.
					final HomeRecycleMarketAdapter homeRecycleMarketAdapter = new HomeRecycleMarketAdapter(item.list);
					recyclerView.setAdapter(homeRecycleMarketAdapter);
					homeRecycleMarketAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
						@Override
						public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
							final HomeRecycleBean.ListBean bean = homeRecycleMarketAdapter.getData().get(position);
							MobclickAgent.onEvent(mContext, "market_click", "\u9996\u9875\u97f3\u9891\u96c6\u5e02\u70b9\u51fb" + item.more_type);
							if ("yes".equals(bean.isneedfx) && !MyApplication.getShareList().contains("@" + bean.id + "@")) {
								final ShareLockDialog dialog = new ShareLockDialog();
								Bundle bundle = new Bundle();
								bundle.putString("id", bean.id);
								bundle.putString("MUSIC_URL", bean.fxdata.url);
								bundle.putString("COVER_IMG", bean.newimg);
								dialog.setShareImg(bean.newimg);
								dialog.setShareTitle("\u8d85\u597d\u73a9\u7684\"" + bean.title + "\"\u8bed\u97f3\u5305");
								dialog.setShareUrl(bean.fxdata.shareurl);
								dialog.setArguments(bundle);
								dialog.show(mFragmentManager, null);
							} else {
								Intent intent = new Intent(mContext, MusicDetailActivity.class);
								intent.putExtra("id", bean.id);
								intent.putExtra("UNID", bean.unid);
								intent.putExtra("source", true);
								mContext.startActivity(intent);
							}
						}
					});

					//换一批
					helper.getView(R.id.ll_change).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Any exception thrown while starting the market refresh is caught and
							// dropped, so the tap then has no visible effect.
							try {
								if (ClickUtil.isFastDoubleClick()) return;
								MobclickAgent.onEvent(mContext, "market_change", "\u9996\u9875\u97f3\u9891\u96c6\u5e02\u6362\u4e00\u6279" + item.more_type);
								Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_rotate);
								helper.getView(R.id.iv_refresh).startAnimation(animation);

								ArrayMap<String, String> map = HttpParams.getRequestNetArrayMap(mContext);
								map.put("type", TYPE_MARKET);
								BaseTask<HomeRecycleBean> mRefreshTask = new BaseTask(mContext,
										RServices.get(mContext).getHomeYybChanges(map));
								mRefreshTask.handleErroResponse(new BaseTask.ResponseErroListener<HomeRecycleBean>() {
									@Override
									public void onSuccess(HomeRecycleBean responseBean) {
										if (responseBean != null && responseBean.list != null && responseBean.list.size() > 0) {
											item.list.clear();
											item.list.addAll(responseBean.list);
											notifyItemChanged(helper.getAdapterPosition());
										}
									}

									@Override
									public void onFail(String error) {
										ToastUtil.showError(mContext, error);
									}
								});
							} catch (Exception e) {
							}
						}
					});
					break;

				case TYPE_HOT_ROOM:
					//热门房间
					recyclerView.setPadding(0, 0, SizeUtils.dp2px(5), 0);
					recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
					final HomeHotRoomAdapter hotRoomAdapter = new HomeHotRoomAdapter(null);
					recyclerView.setAdapter(hotRoomAdapter);
					hotRoomAdapter.setNewData(item.list);
					hotRoomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
						@Override
						public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
							// Joining with an empty string turns roomNo into the String that
							// enterOtherRoom expects, whatever the field's type.
							HenpiUtil.getInstance().enterOtherRoom(mContext, "" + hotRoomAdapter.getData().get(position).roomNo);
						}
					});
					txtMore.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							mContext.startActivity(new Intent(mContext, MainActivityV2.class).putExtra("INDEX", 4));
						}
					});
					break;
			}
		}
	}
}
