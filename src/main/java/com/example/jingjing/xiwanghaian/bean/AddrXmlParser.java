/*
 * Builds the province list as SAX events arrive. Province and city start tags open a new current
 * object, and district tags are added straight to the current city. End tags attach the finished
 * city to its province and the finished province to the result. Read getDataList after the parse
 * has finished.
 */
package com.example.jingjing.xiwanghaian.bean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * SAX 解析 assets/province_data.xml 的省市区数据，格式为
 * &lt;province name&gt;&lt;city name&gt;&lt;district name zipcode/&gt;&lt;/city&gt;&lt;/province&gt;。
 */
public class AddrXmlParser extends DefaultHandler {
    private List<ProvinceInfoModel> provinceList = new ArrayList<>();
    /**
     * The currently open province and city. Each is replaced at its start tag and never cleared at
     * its end tag.
     */
    private ProvinceInfoModel province;
    private CityInfoModel city;

    public List<ProvinceInfoModel> getDataList() {
        // Returns the live list, not a copy, so it grows while a parse is running.
        return provinceList;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // Elements are matched by qName only. Any other element is ignored.
        if (qName.equals("province")) {
            province = new ProvinceInfoModel();
            province.setName(attributes.getValue("name"));
            province.setCityList(new ArrayList<CityInfoModel>());
        } else if (qName.equals("city")) {
            city = new CityInfoModel();
            city.setName(attributes.getValue("name"));
            city.setDistrictList(new ArrayList<DistrictInfoModel>());
        } else if (qName.equals("district")) {
            // A district needs an open city. Before the first city, city is null.
            city.getDistrictList().add(new DistrictInfoModel(attributes.getValue("name"), attributes.getValue("zipcode")));
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        if (qName.equals("city")) {
            // For example, province P holding city C with districts D1 and D2 yields one province
            // with one city of two districts. The city is attached at its own end tag.
            province.getCityList().add(city);
        } else if (qName.equals("province")) {
            provinceList.add(province);
        }
    }
}
