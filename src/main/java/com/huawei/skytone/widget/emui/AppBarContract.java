package com.huawei.skytone.widget.emui;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 所有以AppBar为核心的功能契约
 */
final class AppBarContract {
    /**
     * 返回键功能
     */
    public interface BackButtonActions {
        /**
         * 展示返回键，并设置点击事件
         *
         * @param clickListener 点击事件
         * @param description   辅助功能描述
         */
        void showBackButtonWithListener(View.OnClickListener clickListener, String description);

        /**
         * 展示返回键，并设置返回图标
         *
         * @param icon        返回图标
         * @param description 辅助功能描述
         */
        void showBackButtonWithIcon(Drawable icon, String description);

        /**
         * 展示返回键，并设置点击事件，以及图标图标
         *
         * @param icon          返回图标
         * @param clickListener 点击事件
         * @param description   辅助功能描述
         */
        void showBackButton(Drawable icon, View.OnClickListener clickListener, String description);

        /**
         * 展示默认的返回键
         */
        void showDefaultBackButton();
    }

    /**
     * 子Tab功能
     */
    public interface SubTabActions {
        /**
         * 获取子标签总数
         *
         * @return 子标签总数
         */
        int getSubTabCount();

        /**
         * 添加子Tab
         *
         * @param name    子tab名称
         * @param visible 是否立即显示
         */
        void addSubTab(CharSequence name, boolean visible);

        /**
         * 绑定视图分页器
         *
         * @param pager 视图分页器
         */
        void bindPager(ViewPager pager);
    }

    /**
     * 标题相关功能
     */
    public interface TitleSetter {
        /**
         * 设置子标题
         *
         * @param title 子标题
         */
        public void setSubTitle(CharSequence title);

        /**
         * 设置标题
         *
         * @param title 标题
         */
        public void setTitle(CharSequence title);
    }

    /**
     * 管理所有支持的菜单图标
     */
    public interface MenuIconActions {
        /**
         * 隐藏第一个菜单图标
         */
        void hideMenuIcon();

        /**
         * 展示第一个菜单图标
         *
         * @param icon        图标
         * @param description 描述
         * @param listener    点击监听器
         */
        void showMenuIcon(Drawable icon, String description, View.OnClickListener listener);

        /**
         * 隐藏第二个菜单图标
         */
        void hideOkIcon();

        /**
         * 显示第二个菜单图标
         *
         * @param icon        图标
         * @param description 描述
         * @param listener    点击监听器
         */
        void showOkIcon(Drawable icon, String description, View.OnClickListener listener);

        /**
         * 隐藏第三个菜单图标
         */
        void hideThirdIcon();

        /**
         * 显示第三个菜单图标
         *
         * @param icon        图标
         * @param description 描述
         * @param listener    点击监听器
         */
        void showThirdIcon(Drawable icon, String description, View.OnClickListener listener);
    }
}
