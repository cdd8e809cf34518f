/*
 * Shows the user's own profile page: a vertical pager whose first page is the avatar and whose
 * later pages show the first image of each posted dynamic, with one dot per page marking the
 * current one. Data arrives through rxManage events. The "tab3" handler rebuilds the pager and
 * dots from the dynamics list and then asks for the profile details, and the "my_info1" handler
 * fills the name line and caches profile texts in UserPreference. Deleting, publishing and
 * returning to the activity each re-request the dynamics list. Clicks open settings, the avatar
 * editor, the image picker or an info dialog, or delete the dynamic on the current page.
 */
package cn.soltevel.autochat.activity;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.soltevel.autochat.R;
import cn.soltevel.autochat.view.VerticalViewPager;
import cn.soltevel.sharylibrary.api.AutoChatApi;
import cn.soltevel.sharylibrary.base.BaseActivity;
import cn.soltevel.sharylibrary.constant.Constants;
import cn.soltevel.sharylibrary.pojo.MyInfo;
import cn.soltevel.sharylibrary.pojo.Tab3A;
import cn.soltevel.sharylibrary.pojo.Tab3C;
import cn.soltevel.sharylibrary.util.ActivityUtil;
import cn.soltevel.sharylibrary.util.DialogUtil;
import cn.soltevel.sharylibrary.util.ImageLoadUtil;
import cn.soltevel.sharylibrary.util.ToastUtil;
import cn.soltevel.sharylibrary.util.UserPreference;
import cn.soltevel.sharylibrary.util.Util;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Function: "我的"页面
 */
public class MineActivity extends BaseActivity {

	private static final String TAG = "MineActivity";

	@Bind(R.id.tv_name)
	TextView mTvName;
	@Bind(R.id.tv_car)
	TextView mTvCar;
	@Bind(R.id.viewpager)
	VerticalViewPager mViewPager;
	@Bind(R.id.radio_group)
	RadioGroup mRadioGroup;
	@Bind(R.id.img_circle)
	ImageView mImgCircle;
	@Bind(R.id.img_edit)
	ImageView mImgEdit;
	@Bind(R.id.img_delete)
	ImageView mImgDelete;

	/**
	 * index is the page last reported by onPageSelected. preIndex is the dot currently disabled,
	 * which setCurrentDot re-enables on the next page change.
	 */
	private int index = 0;
	private int preIndex = 0;
	/**
	 * mAlbumList holds one image URL per page: the avatar at 0, then the first image of dynamic i
	 * at i + 1.
	 */
	private List<String> mAlbumList = new ArrayList<>();
	private List<ImageView> mList = new ArrayList<>();
	private List<Tab3C> mDynamics;
	/**
	 * mCount is the page count: the number of dynamics plus one for the avatar page, so it is at
	 * least 1 once "tab3" has run.
	 */
	private int mCount;
	/**
	 * Profile texts from the last "my_info1" event. Each is stored as "" rather than null, and the
	 * info dialog in click reads them.
	 */
	private String mTime;
	private String mCompany;
	private String mJob;
	private String mDesc;
	private String mSchool;
	private String mName;
	private String mAvatar;
	/**
	 * Id of the dynamic on the current page, set only when a non-avatar page is selected. The
	 * delete button sends it, and the info dialog receives it.
	 */
	private int mDynamicId = 0;

	@Override
	public int getLayoutId() {
		return R.layout.activity_mine;
	}

	@Override
	public void initView() {
		ActivityUtil.add(this);
		// The same request is repeated after delete, after publish and in onRestart to refresh the
		// page.
		AutoChatApi.getInstance().getUserDynamic(1);
	}

	@Override
	protected void initData() {
		super.initData();
		// Rebuilds the whole page for a fresh dynamics list, so old dots, listeners and URLs are
		// cleared first. Without that, each refresh would append another set of dots and pages.
		rxManage.on("tab3", new Action1<Tab3A>() {
			@Override
			public void call(Tab3A o) {
				mDynamics = o.getDynamicList().getData();
				mRadioGroup.removeAllViews();
				// The listener is added again at the end of this handler. Clearing it here keeps
				// each page change from being handled more than once after repeated refreshes.
				mViewPager.clearOnPageChangeListeners();
				mAlbumList.clear();
				mList.clear();
				index = 0;
				preIndex = 0;
				// setAdapter below goes back to page 0 (the avatar) without onPageSelected.
				mImgEdit.setVisibility(View.VISIBLE);
				mImgDelete.setVisibility(View.GONE);
				mAvatar = o.getUserInfo().getAvatar();
				mName = o.getUserInfo().getNickname();
				// mName is set just above, because the "my_info1" handler builds the name line
				// from it.
				AutoChatApi.getInstance().myInfo(1, UserPreference.getInt("user_id", 0));
				// With no car brand, the text falls back to a no-verified-car message and
				// mImgCircle is shown. With a brand, mImgCircle is hidden.
				mTvCar.setText(Util.isEmpty(o.getUserInfo().getCarBrand()) ? "没有认证车辆" : o.getUserInfo().getCarBrand());
				mImgCircle.setVisibility(Util.isEmpty(o.getUserInfo().getCarBrand()) ? View.VISIBLE : View.GONE);
				// Example: three dynamics give mCount 4, with four dots and four pages. With no
				// dynamics, mCount is 1 and the dots are hidden.
				mCount = o.getDynamicList().getData().size() + 1;
				if (mCount == 1) {
					mRadioGroup.setVisibility(View.GONE);
				} else {
					mRadioGroup.setVisibility(View.VISIBLE);
				}
				mAlbumList.add(o.getUserInfo().getAvatar());
				for (int i = 0; i < mCount - 1; i++) {
					// Only the first image of each dynamic is shown, so each dynamic needs at
					// least one image here.
					mAlbumList.add(o.getDynamicList().getData().get(i).getImages().get(0));
				}
				//创建小圆点
				for (int i = 0; i < mCount; i++) {
					ImageView imageview = new ImageView(MineActivity.this);
					imageview.setImageResource(R.drawable.rg_selector);
					imageview.setPadding(0, 12, 0, 12);
					mRadioGroup.addView(imageview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				}
				// A disabled dot marks the current page, so dot 0 starts disabled to match
				// preIndex 0.
				mRadioGroup.getChildAt(0).setEnabled(false);
				for (int i = 0; i < 3; i++) {
					ImageView view = new ImageView(MineActivity.this);
					mList.add(view);
				}
				// The adapter is set only after mCount and mAlbumList are filled, because getCount
				// and instantiateItem read them.
				mViewPager.setAdapter(pagerAdapter);
				mViewPager.addOnPageChangeListener(onPageChangeListener);
			}
		});
		rxManage.on("delete_dynamic", new Action1() {
			@Override
			public void call(Object o) {
				ToastUtil.toast(MineActivity.this, "删除成功！");
				AutoChatApi.getInstance().getUserDynamic(1);
			}
		});
		rxManage.on("publish_dynamic", new Action1() {
			@Override
			public void call(Object o) {
				ToastUtil.toast(MineActivity.this, "发布成功！");
				AutoChatApi.getInstance().getUserDynamic(1);
			}
		});
		rxManage.on("my_info1", new Action1<MyInfo>() {
			@Override
			public void call(MyInfo o) {
				// The name line is mName, followed by a separator and an age when the birthday is
				// present and not the NaN placeholder. The age is Util.getYear() minus the
				// birthday's first four characters, plus one; for example, a difference of 24
				// shows 25.
				mTvName.setText(mName + (Util.isEmpty(o.getBirthday()) || o.getBirthday().equals(
						"NaN-NaN-NaN NaN:NaN:NaN") ? "" : " ，" + (Util.getYear() -
						Integer.parseInt(o.getBirthday().substring(0, 4)) + 1)));
				// The graduation time keeps only its first 11 characters. It is "" when missing or
				// equal to the NaN placeholder.
				mTime = Util.isEmpty(o.getGraduationTime()) || o.getGraduationTime().equals(
						"NaN-NaN-NaN NaN:NaN:NaN") ? "" : o.getGraduationTime().substring(
						0, 11);
				mSchool = o.getUniversity() == null ? "" : o.getUniversity();
				mJob = o.getPosition() == null ? "" : o.getPosition();
				mCompany = o.getCompany() == null ? "" : o.getCompany();
				mDesc = o.getDesc() == null ? "" : o.getDesc();

				// The birthday is trimmed the same way as the graduation time, and each value is
				// cached under a fixed UserPreference key.
				UserPreference.putString("birthday", Util.isEmpty(o.getBirthday()) || o.getBirthday().equals(
						"NaN-NaN-NaN NaN:NaN:NaN") ? "" : o.getBirthday().substring(
						0, 11));
				UserPreference.putString("position", mJob);
				UserPreference.putString("company", mCompany);
				UserPreference.putString("university", mSchool);
				UserPreference.putString("graduationTime", mTime);
				UserPreference.putString("desc", mDesc);
			}
		});
	}

	//setCurrentDot设置圆点指示器的移动。
	private void setCurrentDot(int position) {
		// Disables the dot for the new page and re-enables the previous one. The null checks skip
		// positions outside the current dot count, and preIndex only advances when the previous
		// dot exists.
		if (mRadioGroup.getChildAt(position) != null) {
			mRadioGroup.getChildAt(position).setEnabled(false);
		}
		if (mRadioGroup.getChildAt(preIndex) != null) {
			mRadioGroup.getChildAt(preIndex).setEnabled(true);
			preIndex = position;
		}
	}

	PagerAdapter pagerAdapter = new PagerAdapter() {
		//getCount返回图片的个数
		@Override
		public int getCount() {
			// The page count follows mCount, which changes only when the "tab3" handler rebuilds
			// the page.
			return mCount;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			//判断instantiateItem(ViewGroup, int)函数所返回来的Key与一个页面视图是否是 相同的
			return view == object;
		}

		//做了两件事情，第一：将当前视图添加到container中，第二：返回当前View
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageview = new ImageView(MineActivity.this);
			imageview.setScaleType(ImageView.ScaleType.FIT_CENTER);
			// URLs ending in .jpg, .jpeg or .png are loaded as they are. Any other entry has
			// Constants.VIDEO_CUT appended before loading.
			if (mAlbumList.get(position).endsWith(".jpg") || mAlbumList.get(position)
					.endsWith(".jpeg") || mAlbumList.get(position).endsWith(".png")) {
				ImageLoadUtil.loadServiceImg(imageview, mAlbumList.get(position), 0);
			} else {
				ImageLoadUtil.loadServiceImg(imageview, mAlbumList.get(position) + Constants
						.VIDEO_CUT, 0);
			}
			container.addView(imageview);
			// The ImageView itself is the page key, which isViewFromObject compares against and
			// destroyItem removes.
			return imageview;
		}

		//移除一个给定位置的页面。适配器有责任从容器中删除这个视图。
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	};

	ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager
			.OnPageChangeListener() {
		@Override
		public void onPageScrolled(int position, float positionOffset, int
				positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			index = position;
			// Page 0 is the avatar and shows the edit button. Any other page shows delete and maps
			// to dynamic index - 1; for example, page 2 selects mDynamics.get(1).
			if (index == 0) {
				mImgEdit.setVisibility(View.VISIBLE);
				mImgDelete.setVisibility(View.GONE);
			} else {
				mImgEdit.setVisibility(View.GONE);
				mImgDelete.setVisibility(View.VISIBLE);
				mDynamicId = mDynamics.get(index - 1).getDynamicId();
			}
			//设置当前的小圆点
			setCurrentDot(index % mCount);
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	};

	@OnClick({R.id.img_back, R.id.img_setting, R.id.img_edit, R.id.img_delete, R.id.img_add, R
			.id.ll})
	public void click(View view) {
		switch (view.getId()) {
			case R.id.img_back:
				finish();
				break;
			case R.id.img_setting:
				startActivity(new Intent(MineActivity.this, SettingActivity.class));
				break;
			case R.id.img_edit:
				Intent intent = new Intent(MineActivity.this, UploadAvatarActivity.class);
				// The editor is opened with FROM_WEL false and the current avatar URL.
				intent.putExtra(UploadAvatarActivity.FROM_WEL, false);
				intent.putExtra(UploadAvatarActivity.URL, mAvatar);
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
				break;
			case R.id.img_delete:
				// The delete button is visible only on dynamic pages, so mDynamicId is the dynamic
				// shown there.
				AutoChatApi.getInstance().deleteDynamic(mDynamicId);
				break;
			case R.id.img_add:
				// mCount includes the avatar page, so mCount > 8 means eight or more dynamics
				// exist. For example, eight dynamics give mCount 9, and the picker is not opened.
				if (mCount > 8) {
					ToastUtil.toast(this, "已有八张图片，不能继续发布！");
					return;
				}
				// Opens the gallery for a single compressed image, with camera capture allowed.
				// Request code 188 is matched in onActivityResult.
				PictureSelector.create(this)
						.openGallery(PictureMimeType.ofImage())
						.maxSelectNum(1)
						.imageSpanCount(3)
						.selectionMode(1)
						.previewImage(true)
						.previewVideo(false)
						.enablePreviewAudio(false)
						.compressGrade(3)
						.isCamera(true)
						.enableCrop(false)
						.compress(true)
						.compressMode(2)
						.withAspectRatio(1, 1)
						.compressWH(1, 1)
						.freeStyleCropEnabled(true)
						.forResult(188);
				break;
			case R.id.ll:
				// time becomes the first four characters of mTime followed by a graduated suffix.
				String time = Util.isEmpty(mTime) ? "" : mTime.substring(0, 4) + "年毕业";
				String school = Util.isEmpty(mSchool) ? "" : mSchool;
				String job = Util.isEmpty(mJob) ? "" : mJob;
				String company = Util.isEmpty(mCompany) ? "" : mCompany;
				String desc = Util.isEmpty(mDesc) ? "" : mDesc;

				// Each line joins its two parts with "，" when both are present, otherwise it keeps
				// whichever is non-empty. For example, an empty job and company "X" give "X".
				String newSchool;
				if (Util.isEmpty(time) && Util.isEmpty(school)) {
					newSchool = "";
				} else if (Util.isEmpty(time) && !Util.isEmpty(school)) {
					newSchool = school;
				} else if (!Util.isEmpty(time) && Util.isEmpty(school)) {
					newSchool = time;
				} else {
					newSchool = time + "，" + school;
				}
				String newCompany;
				if (Util.isEmpty(job) && Util.isEmpty(company)) {
					newCompany = "";
				} else if (Util.isEmpty(job) && !Util.isEmpty(company)) {
					newCompany = company;
				} else if (!Util.isEmpty(job) && Util.isEmpty(company)) {
					newCompany = job;
				} else {
					newCompany = job + "，" + company;
				}
				// The dialog gets the current name and car texts plus mDynamicId. Both callbacks
				// are empty, so OK and cancel do nothing further here.
				DialogUtil.infoDialog(MineActivity.this, true, mTvName.getText().toString(),
						mTvCar.getText().toString(), newSchool, newCompany, desc, mDynamicId, new
								DialogUtil.OnResListener2() {
							@Override
							public void onOk(int... params) {
							}

							@Override
							public void onCancel() {

							}
						});
				break;
			default:
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed picks return before any result is read.
		if (resultCode != RESULT_OK) {
			return;
		}
		String path;
		switch (requestCode) {
			case 188:
				// The compressed path is used when the picker compressed the image, otherwise the
				// original path. The file is then published with an empty text.
				if (PictureSelector.obtainMultipleResult(data).get(0).isCompressed()) {
					path = PictureSelector.obtainMultipleResult(data).get(0).getCompressPath();
				} else {
					path = PictureSelector.obtainMultipleResult(data).get(0).getPath();
				}
				ToastUtil.toast(this, "正在上传中，请稍后…");
				AutoChatApi.getInstance().publishDynamic(new File(path), "");
				break;
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads the dynamics whenever the activity returns from a stopped state, such as after
		// the avatar editor or settings.
		AutoChatApi.getInstance().getUserDynamic(1);
	}
}
