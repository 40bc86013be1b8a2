// Stand-in for AndroidPicker (cn.qqtheme.framework): a county (district).
package cn.qqtheme.framework.entity;

public class County extends Area {
}
