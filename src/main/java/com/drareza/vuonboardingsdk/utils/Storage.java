/*
 * Holds, as one process-wide instance, the state of an onboarding capture: the recognized
 * document, base64 images of its front, back, barcode and face, extra front and back images, and
 * two lists of selfie bodies. Callers reach the shared object through getInstance and read or
 * replace each value through its getter and setter. Only the selfie lists start non-null.
 */
package com.drareza.vuonboardingsdk.utils;

import com.drareza.vuonboardingsdk.document.model.Document;
import com.drareza.vuonboardingsdk.service.api.models.SelfieBody;

import java.util.ArrayList;
import java.util.List;

public class Storage {
    /**
     * Created lazily on the first getInstance call and kept for the life of the process, so values
     * persist until they are overwritten or cleared.
     */
    private static Storage instance;

    private Document document;
    private String barcodeDocumentImageBase64;
    private List<String> frontExtraImages;
    private List<String> backExtraImages;
    private String frontFaceImageBase64;
    private String backDocumentImageBase64;
    private String frontDocumentImageBase64;

    /**
     * Both lists are created empty by the constructor. The getters return these same list objects,
     * so an add through any reference is seen by every holder of the instance.
     */
    private List<SelfieBody> selfies;
    private List<SelfieBody> analysisSelfies;

    private Storage() {
        this.clearSelfies();
    }

    /**
     * Synchronized on the class so that two threads calling for the first time cannot each build a
     * separate Storage.
     */
    public static synchronized Storage getInstance() {
        if(Storage.instance == null)
            Storage.instance = new Storage();
        return instance;
    }

    public void addAnalysisSelfies(SelfieBody selfie) {
        this.analysisSelfies.add(selfie);
    }

    /**
     * Assigns new empty lists instead of emptying the old ones, so a list obtained earlier through
     * a getter keeps its entries but is no longer the stored one.
     */
    public void clearSelfies() {
        this.analysisSelfies = null;
        this.analysisSelfies = new ArrayList<>();
        this.selfies = null;
        this.selfies = new ArrayList<>();
    }

    public List<SelfieBody> getAnalysisSelfies() {
        return analysisSelfies;
    }

    public String getBackDocumentImageBase64() {
        return backDocumentImageBase64;
    }

    public List<String> getBackExtraImages() {
        return backExtraImages;
    }

    public String getBarcodeDocumentImageBase64() {
        return barcodeDocumentImageBase64;
    }

    public Document getDocument() {
        return document;
    }

    public String getFrontDocumentImageBase64() {
        return frontDocumentImageBase64;
    }

    public List<String> getFrontExtraImages() {
        return frontExtraImages;
    }

    public String getFrontFaceImageBase64() {
        return frontFaceImageBase64;
    }

    public List<SelfieBody> getSelfies() {
        return selfies;
    }

    public void setBackDocumentImageBase64(String backDocumentImageBase64) {
        this.backDocumentImageBase64 = backDocumentImageBase64;
    }

    public void setBackExtraImages(List<String> backExtraImages) {
        this.backExtraImages = backExtraImages;
    }

    public void setBarcodeDocumentImageBase64(String barcodeDocumentImageBase64) {
        this.barcodeDocumentImageBase64 = barcodeDocumentImageBase64;
    }

    public void setDocument(Document document) {
        this.document = document;
    }

    public void setFrontDocumentImageBase64(String frontDocumentImageBase64) {
        this.frontDocumentImageBase64 = frontDocumentImageBase64;
    }

    public void setFrontExtraImages(List<String> frontExtraImages) {
        this.frontExtraImages = frontExtraImages;
    }

    public void setFrontFaceImageBase64(String frontFaceImageBase64) {
        this.frontFaceImageBase64 = frontFaceImageBase64;
    }

    /**
     * Stores the given list as is, including null, which would make a later getSelfies return
     * null.
     */
    public void setSelfies(List<SelfieBody> selfies) {
        this.selfies = selfies;
    }
}
