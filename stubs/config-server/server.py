#!/usr/bin/env python3
"""Stand-in for the app's remote config server: serves appInfo.html from this folder.

Usage: python3 server.py [port]   (default 8089, on localhost). Point the app at it with the
system property hxguan.config.url=http://localhost:<port>/appInfo.html (see http.HttpTask).
"""
import functools
import http.server
import os
import sys

port = int(sys.argv[1]) if len(sys.argv) > 1 else 8089
handler = functools.partial(http.server.SimpleHTTPRequestHandler,
                            directory=os.path.dirname(os.path.abspath(__file__)))
http.server.ThreadingHTTPServer(("localhost", port), handler).serve_forever()
