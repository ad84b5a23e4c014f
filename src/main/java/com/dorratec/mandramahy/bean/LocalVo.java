/*
 * Serves as a small display item holding a text, an optional value and icon or string resource
 * ids, and supplies ready-made lists of such items for menus and option pickers. Each static
 * getter builds a new ArrayList, so callers may add, remove or reorder entries without affecting
 * later calls. Equality, hashing and toString all rest on the text field alone.
 */
package com.dorratec.mandramahy.bean;

import com.dorratec.mandramahy.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class LocalVo implements Serializable {
    private String string;
    private String value;
    /**
     * Resource ids default to 0 when the constructor used leaves them out.
     */
    private int drawableId;
    private int stringId;

    public LocalVo() {

    }

    /**
     * Returns a new empty, resizable list with no items added.
     */
    public static List<LocalVo> getVipTeQuanData() {
        return new ArrayList<>(Arrays.asList(new LocalVo[0]));
    }


    public LocalVo(int drawableId, String string) {
        this.drawableId = drawableId;
        this.string = string;
    }

    public LocalVo(int drawableId, int stringId, String string) {
        this.drawableId = drawableId;
        this.stringId = stringId;
        this.string = string;
    }

    public LocalVo(int drawableId, String string, String value) {
        this.drawableId = drawableId;
        this.string = string;
        this.value = value;
    }

    public LocalVo(String string, String value) {
        this.string = string;
        this.value = value;
    }

    public LocalVo(String string, String value, int drawableId) {
        this.string = string;
        this.value = value;
        this.drawableId = drawableId;
    }

    public LocalVo(String string) {
        this.string = string;
    }


    /**
     * Takes stringId first and drawableId second. That is the reverse of the (int, int, String)
     * and (int, int, String, String) constructors, so swapped arguments still compile but put the
     * ids in the wrong fields.
     */
    public LocalVo(int stringId, int drawableId) {
        this.stringId = stringId;
        this.drawableId = drawableId;
    }

    public LocalVo(int drawableId, int stringId, String string, String value) {
        this.drawableId = drawableId;
        this.stringId = stringId;
        this.string = string;
        this.value = value;
    }



    public static List<LocalVo> getPersonSettingData() {
        // Wrapping Arrays.asList in an ArrayList makes the returned list resizable, because
        // Arrays.asList alone is fixed-size and throws on add or remove.
        return new ArrayList<>(Arrays.asList(
                new LocalVo(R.mipmap.icon_person_lxkf, "联系客服"), //联系客服
                new LocalVo(R.mipmap.icon_person_yjfk, "意见反馈"), //意见反馈
                new LocalVo(R.mipmap.icon_person_setting, "设置") //设置
        ));
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public int getStringId() {
        return stringId;
    }

    public void setStringId(int stringId) {
        this.stringId = stringId;
    }

    public String getString() {
        return string;
    }

    public void setString(String string) {
        this.string = string;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public static List<LocalVo> getDramaSizeData() {
        return new ArrayList<>(Arrays.asList(
                new LocalVo("16:9"),
                new LocalVo("9:16"),
                new LocalVo("1:1")
        ));
    }

    public static List<LocalVo> getDramaWaterMarkData() {
        return new ArrayList<>(Arrays.asList(
                new LocalVo("有"),
                new LocalVo("无")
        ));
    }


    public static List<LocalVo> getDramaOperaData() {
        return new ArrayList<>(Arrays.asList(
                new LocalVo(R.mipmap.icon_drama_setting, "作品设置"), //编辑
                new LocalVo(R.mipmap.icon_drama_delete, "作品删除") //删除
        ));
    }

    @Override
    public String toString() {
        // Returns the text field as it is, so an item built only from ids returns null here.
        return string;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LocalVo localVo = (LocalVo) o;
        // Only string is compared. Two items with the same text but different icons, ids or values
        // are equal, and so are two items with null text. hashCode hashes the same single field,
        // which keeps the two consistent for sets and map keys.
        return Objects.equals(string, localVo.string);
    }

    @Override
    public int hashCode() {
        return Objects.hash(string);
    }
}
