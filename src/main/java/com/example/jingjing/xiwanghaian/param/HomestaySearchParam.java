package com.example.jingjing.xiwanghaian.param;

/**
 * JSON body of Service.postDormitorySearch (homestay/search); Gson uses the field names as keys.
 */
public class HomestaySearchParam {
    private String keyWords;
    private String countryId;
    private String provinceId;
    private String cityId;
    private String rentTypeId;
    private String type;

    public HomestaySearchParam() {
    }

    /**
     * @param rentTypeId the 1-based tab of DormitoryActivity
     * @param type       the listing type ("2" from DormitoryActivity)
     */
    public HomestaySearchParam(String rentTypeId, String type) {
        this.rentTypeId = rentTypeId;
        this.type = type;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
