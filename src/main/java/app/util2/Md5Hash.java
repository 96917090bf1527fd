/*
 * Computes MD5 digests of strings or byte arrays in plain Java. Each public compute method calls
 * reset to load the initial state, then update to feed bytes through the 64-byte buffer into
 * transformBlock. It then calls finish, which appends the padding and the bit length and encodes
 * state into digest. The state, bitCount, buffer and digest arrays are instance fields shared by
 * those steps, so one instance must not hash two inputs at once; the static helpers create a new
 * instance on each call. Results are either 16 bytes or 32 uppercase hex characters.
 */
package app.util2;

public class Md5Hash {

    /**
     * The digits are uppercase, so hex results use A-F.
     */
    public static final char[] HEX_DIGITS =
            { '0', '1', '2', '3', '4', '5', '6', '7', '8',
                    '9', 'A', 'B', 'C', 'D', 'E', 'F' };
    /**
     * Left-rotation amounts: each of the four rounds cycles through its own A, B, C and D shift
     * across its 16 steps.
     */
    public static final int SHIFT_ROUND1_A = 7;
    public static final int SHIFT_ROUND1_B = 12;
    public static final int SHIFT_ROUND1_C = 17;
    public static final int SHIFT_ROUND1_D = 22;
    public static final int SHIFT_ROUND2_A = 5;
    public static final int SHIFT_ROUND2_B = 9;
    public static final int SHIFT_ROUND2_C = 14;
    public static final int SHIFT_ROUND2_D = 20;
    public static final int SHIFT_ROUND3_A = 4;
    public static final int SHIFT_ROUND3_B = 11;
    public static final int SHIFT_ROUND3_C = 16;
    public static final int SHIFT_ROUND3_D = 23;
    public static final int SHIFT_ROUND4_A = 6;
    public static final int SHIFT_ROUND4_B = 10;
    public static final int SHIFT_ROUND4_C = 15;
    public static final int SHIFT_ROUND4_D = 21;

    /**
     * Only the low 32 bits of each word matter. The step functions cast to int before rotating,
     * and encodeLittleEndian writes just four bytes per word.
     */
    public long[] state = new long[4];   // state (ABCD)
    /**
     * Holds the low and high parts of the count of bits hashed since reset. bitCount[0] >>> 3 &
     * 0x3f gives the number of bytes waiting in buffer.
     */
    public long[] bitCount = new long[2];             // number of bits
    /**
     * Holds an incomplete block between update calls. reset does not clear it, but the zero bit
     * count makes new bytes overwrite it starting at position 0.
     */
    public byte[] buffer = new byte[64];      // input buffer
    public byte[] digest = new byte[16];      // digest (output buffer)


    public Md5Hash(){
        reset();
    }

    /**
     * Sums in 32-bit int arithmetic, rotates left by s, then adds b. For example, with s = 7 the
     * value 0x80000001 becomes 0xC0 before the add. The result may carry past 32 bits, and the
     * next int cast drops that. gg, hh and ii follow the same pattern, each with its own mixing
     * function.
     */
    private  long ff(long a, long b, long c, long d, long x,long s, long t) {
        int a_int = (int)(a + funcF(b, c, d) + x + t);
        return (a_int << s | a_int >>> (32-s)) + b;
    }

    private long gg(long a, long b, long c, long d, long x,long s, long t) {
        int a_int = (int)(a + funcG(b, c, d) + x + t);
        return (a_int << s | a_int >>> (32-s)) + b;
    }


    private  long hh(long a, long b, long c, long d, long x,long s, long t) {
        int a_int = (int)(a + funcH(b, c, d) + x + t);

        return (a_int << s | a_int >>> (32-s)) + b;
    }

    private  long ii(long a, long b, long c, long d, long x,long s, long t) {
        int a_int = (int)(a + funcI(b, c, d) + x + t);

        return (a_int << s | a_int >>> (32-s)) + b;
    }


    /** MD5 padding */
    public static final byte[] PADDING = {
            (byte)0x80, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00
    };


    /** md5 of chars in s as hex string */
    public  String computeHex(String s){
        // reset() makes each call hash only s. update() then takes the length of the array
        // returned by getBytes() as the byte count.
        reset();
        // getBytes() uses the platform default charset, so a non-ASCII string is hashed as the
        // bytes of that encoding.
        byte[] bytes = s.getBytes();
        update(bytes, bytes.length);
        finish();
        String hexStr="";
        // Each byte becomes two hex characters, giving 32 in all.
        for (int i=0; i<16; i++)
            hexStr+=(toHex(digest[i]));
        return hexStr;

    }

    /** md5 of chars in s as 16 byte digest */
    public  byte[] computeDigest(String s){
        reset();
        byte[] bytes = s.getBytes();
        update(bytes, bytes.length);
        finish();
        // The returned array is this instance's digest field, so a later hash on the same instance
        // overwrites it; md5Bytes uses a fresh instance each time.
        return digest;
    }

    /**
     * Returns MD5 hash of supplied string as a hex string.
     * Convenience static method convert a string to a digest.
     *
     * @param s the String to generate the MD5 hash from.
     * @return   hex String of md5 hash.
     */
    public static String hashHex(String s){
        return new Md5Hash().computeHex(s);
    }

    /**
     * Returns MD5 digest of supplied string.
     * Convenience static method to digest a string.
     *
     * @param s the String to generate the MD5 hash from.
     * @return byte[] digest the 16 byte MD5 hash.
     */
    public static byte[] md5Bytes (String s){
        return new Md5Hash().computeDigest(s);
    }

    /**
     * Hashes the raw bytes with no charset conversion, unlike hashHex.
     */
    public static String hashBytesHex(byte[] pic){
        Md5Hash hk =new Md5Hash();
        return hk.hexOfBytes(pic);
    }

    private  void decodeLittleEndian(long [] longs , byte [] bytes , int len) {
            // Builds each 32-bit word from four bytes, least significant byte first. len must be a
            // multiple of 4, and longs must hold at least len / 4 entries.
            for ( int i = 0, j = 0; j < len; i++, j += 4)
                    longs[ i ] = (unsignedByte(bytes[j]))
                                | (unsignedByte(bytes[j+1]) << 8)
                                | (unsignedByte(bytes[j+2]) << 16)
                                | (unsignedByte(bytes[j+3]) << 24) ;

    }
    /**
     * Processes one 64-byte block. It takes 16 words from the block, mixes them through four
     * rounds of 16 steps, and adds the result into state. Each step updates one of a, b, c, d in
     * rotation using the other three, and each round reads the message words in a different order.
     */
    private void transformBlock( byte [] block ) {
            long a = state[ 0 ];
            long b = state[ 1 ];
            long c = state[ 2 ];
            long d = state[ 3 ];
            long [] x = new long [ 16 ];
            decodeLittleEndian(x, block, 64);

        /* Round 1 */
        a = ff (a, b, c, d, x[0], SHIFT_ROUND1_A, 0xd76aa478L); /* 1 */
        d = ff (d, a, b, c, x[1], SHIFT_ROUND1_B, 0xe8c7b756L); /* 2 */
        c = ff (c, d, a, b, x[2], SHIFT_ROUND1_C, 0x242070dbL); /* 3 */
        b = ff (b, c, d, a, x[3], SHIFT_ROUND1_D, 0xc1bdceeeL); /* 4 */
        a = ff (a, b, c, d, x[4], SHIFT_ROUND1_A, 0xf57c0fafL); /* 5 */
        d = ff (d, a, b, c, x[5], SHIFT_ROUND1_B, 0x4787c62aL); /* 6 */
        c = ff (c, d, a, b, x[6], SHIFT_ROUND1_C, 0xa8304613L); /* 7 */
        b = ff (b, c, d, a, x[7], SHIFT_ROUND1_D, 0xfd469501L); /* 8 */
        a = ff (a, b, c, d, x[8], SHIFT_ROUND1_A, 0x698098d8L); /* 9 */
        d = ff (d, a, b, c, x[9], SHIFT_ROUND1_B, 0x8b44f7afL); /* 10 */
        c = ff (c, d, a, b, x[10], SHIFT_ROUND1_C, 0xffff5bb1L); /* 11 */
        b = ff (b, c, d, a, x[11], SHIFT_ROUND1_D, 0x895cd7beL); /* 12 */
        a = ff (a, b, c, d, x[12], SHIFT_ROUND1_A, 0x6b901122L); /* 13 */
        d = ff (d, a, b, c, x[13], SHIFT_ROUND1_B, 0xfd987193L); /* 14 */
        c = ff (c, d, a, b, x[14], SHIFT_ROUND1_C, 0xa679438eL); /* 15 */
        b = ff (b, c, d, a, x[15], SHIFT_ROUND1_D, 0x49b40821L); /* 16 */

        /* Round 2 */
        a = gg (a, b, c, d, x[1], SHIFT_ROUND2_A, 0xf61e2562L); /* 17 */
        d = gg (d, a, b, c, x[6], SHIFT_ROUND2_B, 0xc040b340L); /* 18 */
        c = gg (c, d, a, b, x[11], SHIFT_ROUND2_C, 0x265e5a51L); /* 19 */
        b = gg (b, c, d, a, x[0], SHIFT_ROUND2_D, 0xe9b6c7aaL); /* 20 */
        a = gg (a, b, c, d, x[5], SHIFT_ROUND2_A, 0xd62f105dL); /* 21 */
        d = gg (d, a, b, c, x[10], SHIFT_ROUND2_B, 0x02441453L); /* 22 */
        c = gg (c, d, a, b, x[15], SHIFT_ROUND2_C, 0xd8a1e681L); /* 23 */
        b = gg (b, c, d, a, x[4], SHIFT_ROUND2_D, 0xe7d3fbc8L); /* 24 */
        a = gg (a, b, c, d, x[9], SHIFT_ROUND2_A, 0x21e1cde6L); /* 25 */
        d = gg (d, a, b, c, x[14], SHIFT_ROUND2_B, 0xc33707d6L); /* 26 */
        c = gg (c, d, a, b, x[3], SHIFT_ROUND2_C, 0xf4d50d87L); /* 27 */
        b = gg (b, c, d, a, x[8], SHIFT_ROUND2_D, 0x455a14edL); /* 28 */
        a = gg (a, b, c, d, x[13], SHIFT_ROUND2_A, 0xa9e3e905L); /* 29 */
        d = gg (d, a, b, c, x[2], SHIFT_ROUND2_B, 0xfcefa3f8L); /* 30 */
        c = gg (c, d, a, b, x[7], SHIFT_ROUND2_C, 0x676f02d9L); /* 31 */
        b = gg (b, c, d, a, x[12], SHIFT_ROUND2_D, 0x8d2a4c8aL); /* 32 */

        /* Round 3 */
        a = hh (a, b, c, d, x[5], SHIFT_ROUND3_A, 0xfffa3942L); /* 33 */
        d = hh (d, a, b, c, x[8], SHIFT_ROUND3_B, 0x8771f681L); /* 34 */
        c = hh (c, d, a, b, x[11], SHIFT_ROUND3_C, 0x6d9d6122L); /* 35 */
        b = hh (b, c, d, a, x[14], SHIFT_ROUND3_D, 0xfde5380cL); /* 36 */
        a = hh (a, b, c, d, x[1], SHIFT_ROUND3_A, 0xa4beea44L); /* 37 */
        d = hh (d, a, b, c, x[4], SHIFT_ROUND3_B, 0x4bdecfa9L); /* 38 */
        c = hh (c, d, a, b, x[7], SHIFT_ROUND3_C, 0xf6bb4b60L); /* 39 */
        b = hh (b, c, d, a, x[10], SHIFT_ROUND3_D, 0xbebfbc70L); /* 40 */
        a = hh (a, b, c, d, x[13], SHIFT_ROUND3_A, 0x289b7ec6L); /* 41 */
        d = hh (d, a, b, c, x[0], SHIFT_ROUND3_B, 0xeaa127faL); /* 42 */
        c = hh (c, d, a, b, x[3], SHIFT_ROUND3_C, 0xd4ef3085L); /* 43 */
        b = hh (b, c, d, a, x[6], SHIFT_ROUND3_D, 0x04881d05L); /* 44 */
        a = hh (a, b, c, d, x[9], SHIFT_ROUND3_A, 0xd9d4d039L); /* 45 */
        d = hh (d, a, b, c, x[12], SHIFT_ROUND3_B, 0xe6db99e5L); /* 46 */
        c = hh (c, d, a, b, x[15], SHIFT_ROUND3_C, 0x1fa27cf8L); /* 47 */
        b = hh (b, c, d, a, x[2], SHIFT_ROUND3_D, 0xc4ac5665L); /* 48 */

        /* Round 4 */
        a = ii (a, b, c, d, x[0], SHIFT_ROUND4_A, 0xf4292244L); /* 49 */
        d = ii (d, a, b, c, x[7], SHIFT_ROUND4_B, 0x432aff97L); /* 50 */
        c = ii (c, d, a, b, x[14], SHIFT_ROUND4_C, 0xab9423a7L); /* 51 */
        b = ii (b, c, d, a, x[5], SHIFT_ROUND4_D, 0xfc93a039L); /* 52 */
        a = ii (a, b, c, d, x[12], SHIFT_ROUND4_A, 0x655b59c3L); /* 53 */
        d = ii (d, a, b, c, x[3], SHIFT_ROUND4_B, 0x8f0ccc92L); /* 54 */
        c = ii (c, d, a, b, x[10], SHIFT_ROUND4_C, 0xffeff47dL); /* 55 */
        b = ii (b, c, d, a, x[1], SHIFT_ROUND4_D, 0x85845dd1L); /* 56 */
        a = ii (a, b, c, d, x[8], SHIFT_ROUND4_A, 0x6fa87e4fL); /* 57 */
        d = ii (d, a, b, c, x[15], SHIFT_ROUND4_B, 0xfe2ce6e0L); /* 58 */
        c = ii (c, d, a, b, x[6], SHIFT_ROUND4_C, 0xa3014314L); /* 59 */
        b = ii (b, c, d, a, x[13], SHIFT_ROUND4_D, 0x4e0811a1L); /* 60 */
        a = ii (a, b, c, d, x[4], SHIFT_ROUND4_A, 0xf7537e82L); /* 61 */
        d = ii (d, a, b, c, x[11], SHIFT_ROUND4_B, 0xbd3af235L); /* 62 */
        c = ii (c, d, a, b, x[2], SHIFT_ROUND4_C, 0x2ad7d2bbL); /* 63 */
        b = ii (b, c, d, a, x[9], SHIFT_ROUND4_D, 0xeb86d391L); /* 64 */

        // Adding the block's result to the prior state, instead of replacing it, chains each block
        // to all earlier ones.
        state[0] += a;
        state[1] += b;
        state[2] += c;
        state[3] += d;
    }
    /**
     * Returns the byte's value in the range 0..255; for example, byte -1 becomes 255. This keeps
     * sign bits from spreading when shifted bytes are OR-ed together.
     */
    public static long unsignedByte(byte bval) {
        int b=bval;
        if (b<0) {
            long start=256L;
            return (start+b);
        }
        else return b;
    }


    private void copyBytes( byte [] dst , byte [] src , int first , int second, int len) {
            for ( int i = 0; i < len; i++) dst[ first + i ] = src[ second + i ];
    }

    public  String hexOfBytes(byte[] digest2){
        reset();
        update(digest2, digest2.length);
        finish();
        String hexStr="";
        for (int i=0; i<16; i++)
            hexStr+=(toHex(digest[i]));
        return hexStr;
    }

    /**
     * offset is the number of bytes to take, starting at input[0]. Example: with 10 bytes buffered
     * and offset = 100, partLen is 54. Those 54 bytes complete the buffer, which is transformed.
     * The loop then stops because 54 + 63 is not below 100, and the remaining 46 bytes are
     * buffered from index 0.
     */
    private void update( byte [] input , int offset) {

            /* Number of bytes */
            int bufferIndex = (int)(( bitCount[ 0 ] >>> 3) & 0x3f );

            /* Update the number of bits */
            if (( bitCount[ 0 ] += (offset << 3)) < (offset << 3))
            bitCount[ 1 ]++;
        // Adds the bits of offset × 8 that lie beyond 32 bits to the high part of the count.
        bitCount[ 1 ] += (offset >>> 29);

        /* Number of bytes of space free */
            int partLen = 64 - bufferIndex;

            int i = 0;
            if( offset >= partLen) {
                    copyBytes( buffer , input , bufferIndex , i , partLen);
                    transformBlock( buffer);

                    // Hashes whole 64-byte blocks straight from input, each copied into its own
                    // array. The condition i + 63 < offset admits only complete blocks.
                    for ( i = partLen; i + 63 < offset; i += 64) {
                            byte[] array = new byte[64];
                            copyBytes(array, input, 0, i, 64);
                            transformBlock(array);
                    }
                    bufferIndex = 0;
            }

        /* Buffer remaining input */
            copyBytes( buffer , input , bufferIndex , i , offset - i);
    }
    private  void encodeLittleEndian( byte [] bytes , long [] longs , int len) {
            for ( int i = 0, j = 0; j < len; i++, j += 4) {
                    bytes[ j ] = (byte)( longs[ i ] & 0xff );
                    bytes[ j + 1 ] = (byte)(( longs[ i ] >>> 8 ) & 0xff );
                    bytes[ j + 2 ] = (byte)(( longs[ i ] >>> 16 ) & 0xff );
                    bytes[ j + 3 ] = (byte)(( longs[ i ] >>> 24 ) & 0xff );
            }
    }

    /**
     * The length is encoded before the padding is fed in, because update also counts the padding
     * bits. padLen brings the buffered length to 56 mod 64, which leaves 8 bytes for the length.
     * For example, index 3 gives 53, and index 60 gives 60, so 120 bytes are filled and one extra
     * block is processed. PADDING's 64 bytes cover the largest case, index 56.
     */
    private  void finish() {
            byte[] digestBuf = new byte[8];
            encodeLittleEndian( digestBuf , bitCount , 8);
            int index = (int) (bitCount [0] >>> 3 & 0x3f );
            int padLen = (index < 56) ? (56 - index) : (120 -index);

            update( PADDING , padLen);
            update(digestBuf , 8);
            // After the 8 length bytes the buffer is empty and every block has been processed, so
            // state holds the final hash.
            encodeLittleEndian( digest , state ,16);
    }

    // f , g , h and i are the MD5 basic functions
    private long funcF(long b, long c, long d) {
        // ~ also sets the upper 32 bits of the long; this is harmless because the callers cast the
        // sum to int.
        return (( b & c ) | (( ~ b) & d ));
    }

    private long funcG(long b, long c, long d) {
        return (( b & d ) | (c & (~ d)));

    }
    private long funcH(long b, long c, long d) {
        return ( b ^ c ^ d );
    }
    private long funcI(long b, long c, long d) {
        return ( c ^ (b | ( ~ d )));
    }



    /**
     * Loads the MD5 initial values and zeroes the count; the buffer is left as is.
     */
    private void reset() {
            /* Clear the bit count */
            bitCount[ 0 ] = 0;
            bitCount[ 1 ] = 0;
            state[ 0 ] = 0x67452301L;
            state[ 1 ] = 0xefcdab89L;
            state[ 2 ] = 0x98badcfeL;
            state[ 3 ] = 0x10325476L;
    }

    /** converts a byte to hex characters */
    public static  String toHex(byte b) {
        // & 0x0f masks off the sign extension that >>> keeps for a negative byte; for example,
        // (byte) 0xAB gives "AB".
        char[] array = { HEX_DIGITS[(b >>> 4) & 0x0f], HEX_DIGITS[b & 0x0f] };

        return new String(array);
    }
}
