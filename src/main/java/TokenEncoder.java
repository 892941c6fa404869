/*
 * Turns a name into a text token: a ten-character key taken from the current time in milliseconds,
 * then three decimal digits for each input character. Each character is XORed with a 16-bit value
 * that mixKey mixes from the ten key characters and the seeds left by earlier characters. All
 * working values are static fields shared by every call, so calls must not overlap, and resetState
 * zeroes them once a run ends.
 */
import java.util.Date;

public final class TokenEncoder//Encodes a string with a key derived from the current time
{
	private static short tempK, multiplier, addend, tempN;
	public static short seedA;
	private static short tempO;
	public static short seedB;
	public static short state[];
	private static short tempP;
	public static short index, mixedKey;
	public static short keyHigh;
	public static short keyLow;
	public static short loopIndex;
	public static char[] keyBuffer;
	public static short currentChar;

  TokenEncoder()
  {
  }

  private static String padToTen(String argument)
  {
    String result = "";

    // Current millisecond times have 13 digits, so only the first ten are kept; shorter strings
    // get leading zeros, e.g. "123" becomes "0000000123".
    if( argument.length( ) >= 10 )
    {
      return argument.substring( 0,10);
    }
    for( int i=argument.length( );i< 10; i++ )
    {
      result += "0";
    }

    result += argument;
    return result;
  }

  public static String encode(String name)
  {
    int length;
    String result = "";
    Date d = new Date();

    length = name.length();
    String key = padToTen(Long.toString(d.getTime()));
    state = new short[5];
    keyBuffer = new char[11];
    seedA = 0;
    seedB = 0;
    index = 0;

    result = "";
    result += key;


    key.getChars(0,key.length(),keyBuffer,0);

    int cnt = 1024;
    byte[] obuf = new byte[cnt];

    for (int i=0; i<10; i++){
      obuf[i] = (byte)keyBuffer[i];
    }

    int pchar=10;

    for (int i=0; i < length; ++i)
    {
      currentChar = (short) name.charAt(i);
      mixKey();
      // Splits the mixed value into its high and low byte, e.g. 0x1234 gives 0x12 and 0x34; both
      // are XORed into the character.
      keyHigh = (short)(mixedKey >> 8);
      keyLow = (short)(mixedKey & 0x000000ff);

      for (loopIndex=0; loopIndex <= 9; loopIndex++)
      {
        // The key characters take in the plain character before it is encoded, so every later
        // character's mix depends on this one.
        keyBuffer[loopIndex] ^= currentChar;
      }
      currentChar ^= keyHigh ^ keyLow;

      // Masking keeps the value in 0..255, and the padding below makes it exactly three digits (7
      // becomes "007"), so a 4-character name yields 10 + 12 characters.
      currentChar = (short) (currentChar & 0xFF);
      String scurrchar = new Integer(currentChar).toString();
      if (scurrchar.length() == 1){
        scurrchar = "00" + scurrchar;
      }
      else if (scurrchar.length() == 2){
        scurrchar = "0" + scurrchar;
      }
      result += scurrchar;
      byte[] currchar = scurrchar.getBytes();
      if (currchar.length > 0){
        obuf[pchar] = currchar[0];
      }
      else
        obuf[pchar] = 0;

      if (currchar.length >= 2){
        obuf[pchar+1] = currchar[1];
      }
      else
        obuf[pchar+1] = 0;

      if (currchar.length >= 3){
        obuf[pchar+2] = currchar[2];
      }
      else
        obuf[pchar+2] = 0;

      pchar += 3;
    }
    resetState();
    return result;
  }

  public static void resetState( )
  {
    for( loopIndex=0; loopIndex <= 9; loopIndex++ )
    {
      keyBuffer[loopIndex] = 0;
    }
    tempK = 0;
    multiplier = 0;
    addend = 0;
    tempN = 0;
    seedA = 0;
    tempO = 0;
    seedB = 0;
    state[0]=0;
    state[1]=0;
    state[2]=0;
    state[3]=0;
    state[4]=0;

    tempP = 0;
    index = 0;
    mixedKey = 0;
    keyHigh = 0;
    keyLow = 0;
    loopIndex = 0;
    currentChar = 0;
  }

  public static void mixKey( )
  {
    // Each slot packs two key characters as its high and low byte, chained to the previous slot. +
    // binds tighter than ^, so the XOR is applied to the sum.
    state[0] =(short) ( (keyBuffer[0]<<8) + keyBuffer[1]);
    advanceState( );
    mixedKey = tempP;

    state[1] = (short) ((keyBuffer[2]<<8) + keyBuffer[3] ^ state[0]);
    advanceState( );
    mixedKey ^= tempP;

    state[2] = (short) ((keyBuffer[4]<<8) + keyBuffer[5] ^ state[1]);
    advanceState( );
    mixedKey ^= tempP;

    state[3] = (short)( (keyBuffer[6]<<8) + keyBuffer[7] ^ state[2]);
    advanceState( );
    mixedKey ^= tempP;

    state[4] = (short)( (keyBuffer[8]<<8) + keyBuffer[9] ^ state[3]);
    advanceState( );
    mixedKey ^= tempP;
    index = 0;
  }

  private static void advanceState( )
  {
    // For slot value s, the swaps below net out to: the slot becomes s*20021+1, seedA becomes
    // 346*s, seedB becomes (old seedB+index)*20021 + 346*s + old seedA, and tempP is the new slot
    // XOR the new seedB, all wrapped to 16 bits. With zero seeds, index 0 and s=1, this gives slot
    // 20022 and seedB 346.
    tempN = (short)( seedB + index );
    tempK = state[index];
    addend = 346;
    multiplier = 20021;
    tempO = tempK;
    tempK = seedA;
    seedA = tempO;
    tempO = tempK;
    tempK = tempN;
    tempN = tempO;
    if( !(tempK == 0) )
    {
      tempK *= multiplier;
    }
    tempO = tempK;
    tempK =  addend;
    addend = tempO;
    if( !(tempK == 0) )
    {
      tempK *= seedA;
      addend += tempK;
    }
    tempO = tempK;
    tempK = seedA;
    seedA = tempO;
    tempK *= multiplier;
    tempN = (short)( addend+ tempN );
    tempK++;
    seedB = tempN;
    state[index] = tempK;
    tempP = (short)( tempK^tempN );
    index++;
  }
}
