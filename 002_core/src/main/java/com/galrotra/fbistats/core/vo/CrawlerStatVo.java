/*
 * Holds one crawler event as eight string fields and renders it in several text forms. Two methods
 * join the fields with commas in the order jobId, worksId, siteId, keyword, dataType, urlMd5,
 * action, timestamp, and both rewrite the keyword field in place before joining. convertToBean
 * parses that eight-part line back into a partial bean. Other methods build colon-separated
 * strings whose insert and update times depend on whether action is "i" or "u".
 */
package com.galrotra.fbistats.core.vo;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class CrawlerStatVo implements Serializable {
    private static final String VAL_SEP_COMM = ",";
    private static final String VAL_SEP = ":";
    private static final long serialVersionUID = 1L;
    private String jobId;
    private String worksId;
    private String siteId;
    private String keyword;
    private String dataType;
    private String urlMd5;
    private String action;
    private String timestamp;

    /**
     * Read and written only through its accessors here, but as an instance field it still takes
     * part in the reflective equals and hashCode.
     */
    private boolean isprocessKeyword;

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getWorksId() {
        return worksId;
    }

    public void setWorksId(String worksId) {
        this.worksId = worksId;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getUrlMd5() {
        return urlMd5;
    }

    public void setUrlMd5(String urlMd5) {
        this.urlMd5 = urlMd5;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Compares every non-static field, so two beans differ if one has had its keyword rewritten by
     * a publish method and the other has not.
     */
    @Override
    public boolean equals(Object obj){
        return EqualsBuilder.reflectionEquals(this,obj);
    }

    @Override
    public int hashCode(){
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public String toString(){
        return jobId+","+worksId+", "+siteId+", "+keyword+", "+dataType+", "+urlMd5+", "+action+", "+timestamp;
    }

    public String getRedisPubString(boolean processkw){
        // Replacing commas with "##" changes the stored keyword, not just the output, so later
        // calls and equals see the changed value. A null keyword throws NullPointerException here.
        if(processkw){
            keyword = keyword.replaceAll(",","##");
        }
        StringBuffer sb = new StringBuffer();
        sb.append(this.jobId).append(VAL_SEP_COMM)
                .append(this.worksId).append(VAL_SEP_COMM)
                .append(this.siteId).append(VAL_SEP_COMM)
                .append(this.keyword).append(VAL_SEP_COMM)
                .append(this.dataType).append(VAL_SEP_COMM)
                .append(this.urlMd5).append(VAL_SEP_COMM)
                .append(this.action).append(VAL_SEP_COMM)
                .append(this.timestamp);
        return sb.toString();
    }

    public static CrawlerStatVo convertToBean(String crawlerStr){
        // Only exactly eight parts are accepted. A keyword holding an unreplaced comma, or an
        // empty trailing timestamp that split drops, changes the count and returns null.
        String[] splitArr = crawlerStr.split(VAL_SEP_COMM);
        if(splitArr.length != 8){
            return null;
        }
        String jobId = splitArr[0];
        String action = splitArr[6];
        String time = splitArr[7];
        String siteId = splitArr[2];
        String dt = splitArr[4];
        String urlMd5 = splitArr[5];
        // worksId (index 1) and keyword (index 3) are skipped and left null on the returned bean.
        CrawlerStatVo vo = new CrawlerStatVo();
        vo.setAction(action);
        vo.setJobId(jobId);
        vo.setTimestamp(time);
        vo.setSiteId(siteId);
        vo.setUrlMd5(urlMd5);
        vo.setDataType(dt);
        return vo;
    }

    public String getCrawlerPubString(){
        try {
            // Encodes the stored keyword in place, turning commas into %2C so the line keeps eight
            // parts. Each call encodes the previous result again, so "a b" becomes "a+b" and then
            // "a%2Bb".
            keyword = URLEncoder.encode(keyword, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        StringBuffer sb = new StringBuffer();
        sb.append(this.jobId).append(VAL_SEP_COMM)
                .append(this.worksId).append(VAL_SEP_COMM)
                .append(this.siteId).append(VAL_SEP_COMM)
                .append(this.keyword).append(VAL_SEP_COMM)
                .append(this.dataType).append(VAL_SEP_COMM)
                .append(this.urlMd5).append(VAL_SEP_COMM)
                .append(this.action).append(VAL_SEP_COMM)
                .append(this.timestamp);
        return sb.toString();
    }

    public boolean isIsprocessKeyword() {
        return isprocessKeyword;
    }

    public void setIsprocessKeyword(boolean isprocessKeyword) {
        this.isprocessKeyword = isprocessKeyword;
    }

    public String getRedisString(){
        //KEY redis返回数据的字段字符串
        StringBuffer sb = new StringBuffer();
        sb.append("last_insert_time:");
        // Action "i" uses the record's timestamp as the insert time and the current epoch
        // milliseconds as the update time. Action "u" does the reverse, and any other action uses
        // the current time for both. A null action throws NullPointerException. With action "u"
        // and timestamp "1000", the result is "last_insert_time:<now>,last_update_time:1000".
        if(this.action.equals("i")){
            sb.append(this.timestamp);
        }else{
            sb.append(new Date().getTime());
        }
        sb.append(",last_update_time:");
        if(this.action.equals("u")){
            sb.append(this.timestamp);
        }else{
            sb.append(new Date().getTime());
        }
        return sb.toString();
    }

    /**
     * For jobId "j1", siteId "s1", action "i" and timestamp "1000", the result is
     * "j1:s1,last_site_insert_time:1000,last_site_update_time:<current ms>".
     */
    public String getJobSiteRedisString(){
        StringBuffer sb =  new StringBuffer();
        sb.append(jobId).append(VAL_SEP)
                .append(siteId).append(",last_site_insert_time:");
        if(this.action.equals("i")){
            sb.append(this.timestamp);
        }else{
            sb.append(new Date().getTime());
        }
        sb.append(",last_site_update_time:");
        if(this.action.equals("u")){
            sb.append(this.timestamp);
        }else{
            sb.append(new Date().getTime());
        }
        return sb.toString();
    }

    public String getUtStRedisString(){
        StringBuffer sb = new StringBuffer();
        // Joins dataType, urlMd5 and timestamp with colons, for example "news:ab12:1000", and
        // writes null fields as "null".
        sb.append(this.getDataType()).append(VAL_SEP)
                .append(this.getUrlMd5()).append(VAL_SEP)
                .append(this.timestamp);
        return sb.toString();
    }
}
