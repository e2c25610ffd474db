/*
 * Holds the fields of a 44-byte PCM WAV header in file order, so that the sizes can be filled in
 * once the audio length is known. The defaults describe 8000 Hz mono 8-bit PCM with every size at
 * zero. The three-argument constructor also derives byteRate and blockAlign, while the setters
 * change single fields without recomputing the others.
 */
package com.elvovel.chatroom.util;

/**
 * 录制wav音频文件的wav头部
 */
public class WavHeader {
    public static final int INT_BYTES = 4;
    /**
     * Ids and 32-bit values take 4 bytes each, and audioFormat, channels, blockAlign and
     * bitsPerSample take 2 each, so the data size field starts at byte 40 and the header ends at
     * 44.
     */
    public static final int HEADER_SIZE = 44;
    public static final int DATA_CHUNK_OFFSET = 40;
    /**
     * 36 header bytes follow the RIFF size field, so chunkSize = 36 + dataSize; for 32000 data
     * bytes that gives 32036.
     */
    public static final int RIFF_SIZE_BASE = HEADER_SIZE - 8;
    public static final int FMT_CHUNK_SIZE = 16;

    public String riffId; // RIFF声明(ASCII字符串，必须是‘RIFF’)
    public int chunkSize; // 后续数据大小= 文件大小 - riffId(4字节) - chunkSize(4字节) = 文件大小 - 8
    public String waveId; // WAV标志（ASCII字符串，必须是‘WAVE’）
    public String fmtId; // 格式子块标志（ASCII字符串，必须是‘fmt ’）
    public int fmtSize; // 子块的大小 = 16（从audioFormat到bitsPerSample）
    public short audioFormat; // 音频类型，PCM = 1
    public short channels; // 声道数
    public int sampleRate; // 采样率，也叫做采样频率
    public int byteRate; // 每秒数据量（Byte）= SampleRate * NumChannels * BitsPerSample / 8
    public short blockAlign; //一个数据块的字节数 = NumChannels * BitsPerSample / 8
    public short bitsPerSample; // 采样精度
    public String dataId; // 数据子块标志
    public int dataSize; //音频数据大小 = 文件大小 - 文件头大小

    /**
     * byteRate and blockAlign stay 0 here; set them, or use the three-argument constructor.
     */
    public WavHeader() {
        this.riffId = "RIFF";
        this.chunkSize = 0;
        this.waveId = "WAVE";
        this.fmtId = "fmt ";
        this.fmtSize = FMT_CHUNK_SIZE;
        this.audioFormat = 1;
        this.channels = 1;
        this.sampleRate = 8000;
        this.byteRate = 0;
        this.blockAlign = 0;
        this.bitsPerSample = 8;
        this.dataId = "data";
        this.dataSize = 0;
    }

    /**
     * Calls the default constructor first for the ids and fmtSize. Example: 16000 Hz, 1 channel
     * and 16 bits give byteRate 16000*1*16/8 = 32000 and blockAlign 2; chunkSize and dataSize stay
     * 0.
     */
    public WavHeader(int sampleRate, int channels, int bitesPerSample) {
        this();
        this.sampleRate = sampleRate;
        this.bitsPerSample = (short) bitesPerSample;
        this.channels = (short) channels;
        // The product is computed in int: 44100 Hz stereo at 16 bits gives 1411200 before dividing
        // by 8, so byteRate is 176400.
        this.byteRate = this.sampleRate * this.channels * this.bitsPerSample / 8;
        this.blockAlign = (short) (this.channels * this.bitsPerSample / 8);
    }

    public String getRiffId() {
        return riffId;
    }

    public void setChunkSize(int chunkSize) {
        this.chunkSize = chunkSize;
    }

    public void setRiffId(String riffId) {
        this.riffId = riffId;
    }

    public void setAudioFormat(short audioFormat) {
        this.audioFormat = audioFormat;
    }

    public int getChunkSize() {
        return chunkSize;
    }

    public void setFmtSize(int fmtSize) {
        this.fmtSize = fmtSize;
    }

    public void setWaveId(String waveId) {
        this.waveId = waveId;
    }

    public void setChannels(short channels) {
        this.channels = channels;
    }

    public String getWaveId() {
        return waveId;
    }

    public void setFmtId(String fmtId) {
        this.fmtId = fmtId;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setBlockAlign(short blockAlign) {
        this.blockAlign = blockAlign;
    }

    public String getFmtId() {
        return fmtId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public void setByteRate(int byteRate) {
        this.byteRate = byteRate;
    }

    public void setBitsPerSample(short bitsPerSample) {
        this.bitsPerSample = bitsPerSample;
    }

    public int getFmtSize() {
        return fmtSize;
    }

    public void setDataSize(int dataSize) {
        this.dataSize = dataSize;
    }

    public short getAudioFormat() {
        return audioFormat;
    }

    public short getChannels() {
        return channels;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getByteRate() {
        return byteRate;
    }

    public short getBlockAlign() {
        return blockAlign;
    }

    public short getBitsPerSample() {
        return bitsPerSample;
    }

    public String getDataId() {
        return dataId;
    }

    public int getDataSize() {
        return dataSize;
    }
}
