package unnamed;

public class AesExtraData extends ZipRecord {

  public int dataSize;

  public String vendorId;

  public AesVersionType aesVersion;

  public KeyStrength aesKeyStrength;

  public CompressionType compressionMethod;

  /**
   * Defaults are AES version TWO, vendor "AE", a 256-bit key and deflate. A dataSize of 7 is
   * version (2 bytes) + vendor id (2) + key strength (1) + compression method (2).
   */
  public AesExtraData() {
    setRecordType(ZipRecordType.AES_EXTRA_DATA_RECORD);
    dataSize = 7;
    aesVersion = AesVersionType.TWO;
    vendorId = "AE";
    aesKeyStrength = KeyStrength.KEY_STRENGTH_256;
    compressionMethod = CompressionType.DEFLATE;
  }

  /**
   * Setters do not validate their input or recompute dataSize.
   */
  public void setDataSize(int dataSize) {
    this.dataSize = dataSize;
  }

  public void setAesKeyStrength(KeyStrength aesKeyStrength) {
    this.aesKeyStrength = aesKeyStrength;
  }

  public void setAesVersion(AesVersionType aesVersion) {
    this.aesVersion = aesVersion;
  }

  public void setCompressionMethod(CompressionType compressionMethod) {
    this.compressionMethod = compressionMethod;
  }

  public void setVendorId(String vendorId) {
    this.vendorId = vendorId;
  }

  public KeyStrength getAesKeyStrength() {
    return aesKeyStrength;
  }

  public AesVersionType getAesVersion() {
    return aesVersion;
  }

  public CompressionType getCompressionMethod() {
    return compressionMethod;
  }

  public int getDataSize() {
    return dataSize;
  }

  public String getVendorId() {
    return vendorId;
  }

}
