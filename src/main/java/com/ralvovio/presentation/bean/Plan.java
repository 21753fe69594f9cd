/*
 * Plan data that is filled from JSON through fastjson field mappings and passed between Android
 * components as a Parcelable. Setting the raw content string also parses it into the nested
 * Content object, so a Plan carries both the text and its parsed form. Writing to a Parcel and the
 * Parcel constructor must walk the same fields in the same order, at both the Plan and the Content
 * level; the CREATOR fields are what Android uses to rebuild either type.
 */
package com.ralvovio.presentation.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.ralvovio.demo.JsonUtils;

public class Plan implements Parcelable {
    private String id;
    /**
     * With these defaults, a Plan made by the no-arg constructor reports an empty name and zeros
     * for price and the three int flags, while id, contentJson and content start as null.
     */
    private String name = "";
    private double price = 0.0;
    private int autoRenew = 0;
    private int autoResetBandwidth = 0;
    private int status = 0;

    /**
     * The JSON key content is mapped onto the raw string field, while the parsed object below is
     * bound to the different key _content.
     */
    @JSONField(name = "content")
    private String contentJson;

    @JSONField(name = "_content")
    private Content content;

    public int getAutoRenew() {
        return autoRenew;
    }

    public int getAutoResetBandwidth() {
        return autoResetBandwidth;
    }

    public Content getContent() {
        return content;
    }

    public String getContentJson() {
        return contentJson;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }

    public void setAutoRenew(int autoRenew) {
        this.autoRenew = autoRenew;
    }

    public void setAutoResetBandwidth(int autoResetBandwidth) {
        this.autoResetBandwidth = autoResetBandwidth;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    /**
     * Keeps the raw text and the parsed object in step: the string is stored as given, then
     * JsonUtils.fromJson turns it into a Content that replaces whatever content held. A later call
     * to setContent alone changes only the parsed object.
     */
    public void setContentJson(String contentJson) {
        this.contentJson = contentJson;
        setContent(JsonUtils.fromJson(contentJson, Content.class));
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor reads back one for one:
        // id, name, price, autoRenew, autoResetBandwidth, status, contentJson, then content.
        // Adding or moving a field on only one side shifts every later read.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeDouble(price);
        dest.writeInt(autoRenew);
        dest.writeInt(autoResetBandwidth);
        dest.writeInt(status);
        dest.writeString(contentJson);
        // content travels as its own Parcelable rather than being rebuilt from contentJson, so
        // both the text and the parsed object arrive as they were sent.
        dest.writeParcelable(content, flags);
    }

    public Plan() {
    }

    /**
     * Fields are assigned directly instead of through setContentJson, so nothing is parsed while
     * unparcelling, and a null string that was written comes back as null in place of the
     * empty-string default.
     */
    protected Plan(Parcel in) {
        id = in.readString();
        name = in.readString();
        price = in.readDouble();
        autoRenew = in.readInt();
        autoResetBandwidth = in.readInt();
        status = in.readInt();
        contentJson = in.readString();
        // Content's class loader is passed so that the nested type can be found when its entry is
        // read.
        content = in.readParcelable(Content.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field to rebuild Plan objects and arrays from a Parcel;
     * newArray only allocates and leaves every slot null.
     */
    public static final Creator<Plan> CREATOR = new Creator<Plan>() {
        @Override
        public Plan createFromParcel(Parcel source) {
            return new Plan(source);
        }

        @Override
        public Plan[] newArray(int size) {
            return new Plan[size];
        }
    };

    /**
     * Parsed form of the plan's content JSON, holding every value as a String. Several fields take
     * JSON keys that differ from their names, for example class for level, class_expire for
     * levelExpire and speedlimit for speedLimited.
     */
    public static class Content implements Parcelable {
        private String bandwidth;
        private String expire;

        @JSONField(name = "class")
        private String level;

        @JSONField(name = "class_expire")
        private String levelExpire;
        private String reset;

        @JSONField(name = "reset_value")
        private String resetValue;

        @JSONField(name = "reset_exp")
        private String resetExpire;

        @JSONField(name = "speedlimit")
        private String speedLimited;
        private String connector;

        @JSONField(name = "content_extra")
        private String contentExtra;

        public String getBandwidth() {
            return bandwidth;
        }

        public String getConnector() {
            return connector;
        }

        public String getContentExtra() {
            return contentExtra;
        }

        public String getExpire() {
            return expire;
        }

        public String getLevel() {
            return level;
        }

        public String getLevelExpire() {
            return levelExpire;
        }

        public String getReset() {
            return reset;
        }

        public String getResetExpire() {
            return resetExpire;
        }

        public String getResetValue() {
            return resetValue;
        }

        public String getSpeedLimited() {
            return speedLimited;
        }

        public void setBandwidth(String bandwidth) {
            this.bandwidth = bandwidth;
        }

        public void setConnector(String connector) {
            this.connector = connector;
        }

        public void setContentExtra(String contentExtra) {
            this.contentExtra = contentExtra;
        }

        public void setExpire(String expire) {
            this.expire = expire;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setLevelExpire(String levelExpire) {
            this.levelExpire = levelExpire;
        }

        public void setReset(String reset) {
            this.reset = reset;
        }

        public void setResetExpire(String resetExpire) {
            this.resetExpire = resetExpire;
        }

        public void setResetValue(String resetValue) {
            this.resetValue = resetValue;
        }

        public void setSpeedLimited(String speedLimited) {
            this.speedLimited = speedLimited;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Ten strings in fixed order, which the Content(Parcel) constructor reads back in the
            // same sequence; resetValue comes before resetExpire on both sides, and swapping them
            // on one side would swap their values.
            dest.writeString(bandwidth);
            dest.writeString(expire);
            dest.writeString(level);
            dest.writeString(levelExpire);
            dest.writeString(reset);
            dest.writeString(resetValue);
            dest.writeString(resetExpire);
            dest.writeString(speedLimited);
            dest.writeString(connector);
            dest.writeString(contentExtra);
        }

        public Content() {
        }

        protected Content(Parcel in) {
            bandwidth = in.readString();
            expire = in.readString();
            level = in.readString();
            levelExpire = in.readString();
            reset = in.readString();
            resetValue = in.readString();
            resetExpire = in.readString();
            speedLimited = in.readString();
            connector = in.readString();
            contentExtra = in.readString();
        }

        public static final Creator<Content> CREATOR = new Creator<Content>() {
            @Override
            public Content createFromParcel(Parcel source) {
                return new Content(source);
            }

            @Override
            public Content[] newArray(int size) {
                return new Content[size];
            }
        };
    }
}
