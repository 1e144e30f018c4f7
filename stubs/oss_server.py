#!/usr/bin/env python3
# 阿里云OSS的本地替身（stand-in），只供开发和测试用，不是真正的OSS：
# PUT /<bucket>/<key> 把对象存进本地文件夹，GET 原样读回（支持 Range，供 ffmpeg 按 URL 读取视频），
# 应答 aliyun-sdk-oss 的 putObject 所需的头；不校验签名。
# 用法：python3 stubs/oss_server.py [端口，默认9000] [存储目录，默认系统临时目录下的 oss-stand-in]
import os
import sys
import tempfile
import uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

PORT = int(sys.argv[1]) if len(sys.argv) > 1 else 9000
ROOT = sys.argv[2] if len(sys.argv) > 2 else os.path.join(tempfile.gettempdir(), 'oss-stand-in')


class Handler(BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.1'

    def local_path(self):
        return os.path.join(ROOT, os.path.normpath(self.path.split('?')[0]).lstrip('/'))

    def do_PUT(self):
        path = self.local_path()
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, 'wb') as f:
            f.write(self.rfile.read(int(self.headers.get('Content-Length', 0))))
        self.send_response(200)
        self.send_header('ETag', '"%s"' % uuid.uuid4().hex.upper())
        self.send_header('x-oss-request-id', uuid.uuid4().hex)
        self.send_header('Content-Length', '0')
        self.end_headers()

    def do_GET(self):
        path = self.local_path()
        if not os.path.isfile(path):
            self.send_error(404)
            return
        with open(path, 'rb') as f:
            data = f.read()
        start, end = 0, len(data) - 1
        byte_range = self.headers.get('Range', '')
        if byte_range.startswith('bytes='):
            first, last = byte_range[6:].split(',')[0].split('-')
            start, end = int(first or 0), min(int(last) if last else end, end)
            self.send_response(206)
            self.send_header('Content-Range', 'bytes %d-%d/%d' % (start, end, len(data)))
        else:
            self.send_response(200)
        self.send_header('Accept-Ranges', 'bytes')
        self.send_header('Content-Length', str(end - start + 1))
        self.end_headers()
        self.wfile.write(data[start:end + 1])


ThreadingHTTPServer(('127.0.0.1', PORT), Handler).serve_forever()
