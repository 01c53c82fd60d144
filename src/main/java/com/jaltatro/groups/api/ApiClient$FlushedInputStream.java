package com.jaltatro.groups.api;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ApiClient$FlushedInputStream extends FilterInputStream
{
    public ApiClient$FlushedInputStream(InputStream paramInputStream)
    {
        super(paramInputStream);
    }

    @Override
    public long skip(long paramLong)
        throws IOException
    {
      long l1 = 0L;
      while (true)
      {
        if (l1 >= paramLong)
          return l1;
        long l2 = this.in.skip(paramLong - l1);
        if (l2 == 0L)
        {
          // nothing skipped: read one byte to detect end of stream
          if (read() < 0)
            return l1;
          l2 = 1L;
        }
        l1 += l2;
      }
    }
}
