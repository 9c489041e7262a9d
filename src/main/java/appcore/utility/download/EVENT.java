/*
 * Maps an event record to the EVENT table and to JSON; fromJson fills only part of the columns,
 * while toJson writes most of them.
 */
package appcore.utility.download;

import foundation.activeandroid.DataBaseModel;
import foundation.activeandroid.annotation.Column;
import foundation.activeandroid.annotation.Table;
import foundation.helper.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import brarilia.protocol.PHOTO;

@Table(name = "EVENT")
public class EVENT extends DataBaseModel {

	@Column(name = "official_web")
	public String official_web;
	@Column(name = "recover")
	public String recover;
	@Column(name = "raceday")
	public String raceday;
	@Column(name = "length")
	public String length;
	@Column(name = "update_time")
	public String update_time;
	@Column(name = "desc")
	public String desc;
	@Column(name = "begin_time")
	public String begin_time;
	@Column(name = "signin_time")
	public String signin_time;
	@Column(name = "signin_end")
	public String signin_end;
	@Column(name = "course")
	public String course;
	@Column(name = "enroll")
	public String enroll;
	@Column(name = "name")
	public String name;
	@Column(name = "event_id")
	public int event_id;
	@Column(name = "scale")
	public int scale;
	/**
	 * The column is named "range", but the field is signin_range and toJson writes it under the
	 * key "signin_range".
	 */
	@Column(name = "range")
	public double signin_range;
	/**
	 * icon is persisted as a column, but fromJson never sets it and toJson never writes it.
	 */
	@Column(name = "icon")
	public PHOTO icon;
	
	@Override
	public void fromJson(JSONObject jsonObj) throws JSONException {
		// A null object leaves every field as it was, with no exception.
		if (jsonObj == null) {
			return;
		}
		begin_time =Utils.getString(jsonObj, "begin_time");
		signin_time =Utils.getString(jsonObj, "signin_time");
		signin_end = Utils.getString(jsonObj, "signin_end");
		// A missing or non-numeric event_id gives 0.
		event_id = jsonObj.optInt("event_id", 0);
		name = Utils.getString(jsonObj, "name");
		course = Utils.getString(jsonObj, "course");
		enroll = Utils.getString(jsonObj, "enroll");
		update_time = Utils.getString(jsonObj, "update_time");
		desc = Utils.getString(jsonObj, "desc");
	};
	
	/**
	 * Writes what fromJson reads, and official_web, recover, raceday, length, scale and
	 * signin_range too; icon is not written.
	 */
	public JSONObject toJson() throws JSONException {
		JSONObject localItemObject = new JSONObject();
		// org.json drops a key whose value is null, so String fields that fromJson does not fill
		// (official_web, recover, raceday, length) are left out of the output unless they were set
		// some other way.
		localItemObject.put("official_web", official_web);
		localItemObject.put("recover", recover);
		localItemObject.put("raceday", raceday);
		localItemObject.put("length", length);
		localItemObject.put("update_time", update_time);
		localItemObject.put("begin_time",begin_time );
		// fromJson never sets scale or signin_range, so a freshly parsed object writes 0 and 0.0
		// for them.
		localItemObject.put("scale", scale);
		localItemObject.put("signin_range", signin_range);
		localItemObject.put("signin_time", signin_time);
		localItemObject.put("signin_end", signin_end);
		localItemObject.put("event_id", event_id);
		localItemObject.put("name", name);
		localItemObject.put("course", course);
		localItemObject.put("enroll", enroll);
		localItemObject.put("desc", desc);
		return localItemObject;
	};
}
