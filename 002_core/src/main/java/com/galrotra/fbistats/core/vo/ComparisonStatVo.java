/*
 * Holds one comparison record as nine string fields and converts it to and from a single
 * comma-joined line. getMatchPubString writes the fields in a fixed order, and convertToBean reads
 * them back from the same positions, so the two must change together. Field values must not
 * contain commas, because a comma shifts the positions or changes the part count.
 */
package com.galrotra.fbistats.core.vo;

import java.io.Serializable;

public class ComparisonStatVo implements Serializable{
    private static final String VAL_SEP_COMM = ",";
    private static final long serialVersionUID = 1L;
    private String clientId;
    private String jobId;
    private String worksId;
    private String siteId;
    private String sampleId;
    private String sampleType;
    private String dataType;
    private String mappingDataId;
    private String timestamp;


    /**
     * Joins the nine fields with commas, placing mappingDataId third rather than in declaration
     * order, and writes a null field as the text "null". For example, clientId "c", jobId "j",
     * mappingDataId "m" and the rest "w", "s", "sa", "st", "dt", "t" give "c,j,m,w,s,sa,st,dt,t".
     */
    public String getMatchPubString(){
        StringBuffer sb = new StringBuffer();
        sb.append(clientId).append(VAL_SEP_COMM)
                .append(jobId).append(VAL_SEP_COMM)
                .append(mappingDataId).append(VAL_SEP_COMM)
                .append(worksId).append(VAL_SEP_COMM)
                .append(siteId).append(VAL_SEP_COMM)
                .append(sampleId).append(VAL_SEP_COMM)
                .append(sampleType).append(VAL_SEP_COMM)
                .append(dataType).append(VAL_SEP_COMM)
                .append(timestamp);
        return sb.toString();
    }

    public static ComparisonStatVo convertToBean(String ComparisonStr){
        String[] splitArr = ComparisonStr.split(VAL_SEP_COMM);
        // String.split drops trailing empty parts, so a line ending in an empty timestamp gives
        // eight parts and returns null, as does any line with an extra comma. A null input throws
        // NullPointerException at the split.
        if(splitArr.length != 9){
            return null;
        }
        ComparisonStatVo vo = new ComparisonStatVo();
        vo.setClientId(splitArr[0]);
        vo.setJobId(splitArr[1]);
        vo.setMappingDataId(splitArr[2]);
        vo.setWorksId(splitArr[3]);
        vo.setSiteId(splitArr[4]);
        vo.setSampleId(splitArr[5]);
        vo.setSampleType(splitArr[6]);
        vo.setDataType(splitArr[7]);
        vo.setTimestamp(splitArr[8]);
        return vo;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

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

    public String getSampleId() {
        return sampleId;
    }

    public void setSampleId(String sampleId) {
        this.sampleId = sampleId;
    }

    public String getSampleType() {
        return sampleType;
    }

    public void setSampleType(String sampleType) {
        this.sampleType = sampleType;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getMappingDataId() {
        return mappingDataId;
    }

    public void setMappingDataId(String mappingDataId) {
        this.mappingDataId = mappingDataId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
